/*
 * A SetupEvent carrying a single Contact value.
 */
package app.setup

import app.data.models.Contact

data class OnAddContact(
    val contact: Contact,
) : SetupEvent
