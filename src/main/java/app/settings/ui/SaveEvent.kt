/*
 * Event carrying the user to save, accepted as both kinds of settings event.
 */
package app.settings.ui

import app.data.models.User

data class SaveEvent(val user: User) : SettingsEvent2, SmsSettingsEvent {
    override fun toString(): String = "Save(user=$user)"
}
