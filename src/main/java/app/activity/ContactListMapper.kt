package app.activity

import app.data.models.Contact
import app.ui5.currentValue

class ContactListMapper(
    private val repository: ContactsRepository,
    private val contact: Contact,
    private val type: Int,
) : (Any?) -> Any? {
    // Type 0 replaces the contact with the same id, any other type removes it.
    override fun invoke(oldList: Any?): List<Contact> = when (type) {
        // Both branches read the repository's current value, so the list is rebuilt from that
        // value.
        0 -> {
            val items = currentValue(repository)
            // Order and size are kept. If contact.contactId is null, entries with a null id also
            // match.
            items.map { c ->
                if (c.contactId == contact.contactId) contact else c
            }
        }
        else -> currentValue(repository).filter { it.contactId != contact.contactId }
    }
}
