package app.setup

import app.model.SiteContact

data class OnAddSiteContact(
    val contact: SiteContact,
) : SetupEvent
