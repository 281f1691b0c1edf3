package app.contact.detail

import app.data.models.LoadState

data class ContactScreenState(
    val contacts : List<Contact>,
    val load: LoadState,
    val perform: (ContactDetailEvent) -> Unit) {

    /**
     * The printed prefix is State, not the class name ContactScreenState.
     */
    override fun toString(): String =
        "State(contacts=$contacts, load=$load, perform=$perform)"
}
