/*
 * Setup event carrying the contact that is to be removed.
 */
package app.setup

import app.data.models.Contact

data class OnRemoveContact(
    val contact: Contact
) : SetupEvent
