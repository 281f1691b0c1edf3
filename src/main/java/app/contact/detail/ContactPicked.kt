/*
 * Event carrying a picked contact's name plus optional email and phone.
 */
package app.contact.detail

data class ContactPicked(val name: String, val email: String?, val phone: String?) :
    ContactDetailEvent {
    override fun toString(): String = "OnContactPicked(name=$name, email=$email, phone=$phone)"
}
