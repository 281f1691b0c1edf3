package app.ui5

import app.activity.ContactsRepository
import app.data.models.Contact

/** The contacts [repository] holds now (ContactListMapper rebuilds its list from them). */
@Suppress("UNCHECKED_CAST")
fun currentValue(repository: ContactsRepository): List<Contact> = repository.state.value as List<Contact>
