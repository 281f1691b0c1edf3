/*
 * Settings action selecting an organisation, or clearing it with null.
 */
package app.settings.ui

import app.data.models.Organisation

data class SetOrganisation(val organisation: Organisation?) : SettingsAction {
    companion object {
        init {
            Organisation
        }
    }
}
