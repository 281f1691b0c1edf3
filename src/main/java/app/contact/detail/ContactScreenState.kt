/*
 * Holds the contact list, load state and event callback for the contact screen, and toString
 * prints the same three fields under shorter labels.
 */
package app.contact.detail

import app.data.models.Contact
import app.state.LoadState

data class ContactScreenState(
    val contacts : List<Contact>,
    val loadState: LoadState,
    val perform: (ContactDetailEvent) -> Unit) {

    override fun toString(): String =
        "State(contacts=$contacts, load=$loadState, perform=$perform)"
}
