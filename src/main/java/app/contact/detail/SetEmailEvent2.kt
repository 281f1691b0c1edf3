/*
 * Event that replaces the email in ContactDetailState; toString labels it OnSetEmail.
 */
package app.contact.detail

data class SetEmailEvent2(val email: String) : ContactDetailEvent {
    override fun toString(): String = "OnSetEmail(email=$email)"
}
