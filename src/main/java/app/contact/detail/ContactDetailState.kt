/*
 * Holds the loaded contact and the edited name, email and phone, which transform updates from
 * events through copy without mutation.
 */
package app.contact.detail

import app.data.models.Contact

data class ContactDetailState(
    val contact: Contact? = null,
    val name: String? = null,
    val email: String? = null,
    val phone: String? = null,
) {

    /**
     * ContactPicked replaces all three fields together, so a picked null email or phone clears the
     * earlier value; other events return this instance.
     */
    fun transform(event: ContactDetailEvent): ContactDetailState {
        return when (event) {
            is SetNameEvent2 -> copy(name = event.name)
            is SetEmailEvent2 -> copy(email = event.email)
            is SetPhoneEvent2 -> copy(phone = event.phone)
            is ContactPicked -> copy(name = event.name, email = event.email, phone = event.phone)
            else -> this
        }
    }
}
