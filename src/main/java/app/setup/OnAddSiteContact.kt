/*
 * A SetupEvent carrying a single SiteContact value.
 */
package app.setup

import app.data.models.SiteContact

data class OnAddSiteContact(
    val contact: SiteContact,
) : SetupEvent
