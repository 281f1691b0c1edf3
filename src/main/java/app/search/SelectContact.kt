/*
 * An intent that carries one chosen contact and prints as OnSelect.
 */
package app.search

import app.data.models.SiteContact

data class SelectContact(val contact: SiteContact) : ContactIntent {
    override fun toString(): String {
        return "OnSelect(contact=${contact})"
    }
}
