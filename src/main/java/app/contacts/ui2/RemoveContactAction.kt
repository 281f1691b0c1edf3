/*
 * Holds the contact chosen for removal and prints itself as Remove(contact=...).
 */
package app.contacts.ui2

import app.data.models.SiteContact

data class RemoveContactAction(val contact: SiteContact) {
    override fun toString(): String = "Remove(contact=$contact)"
}
