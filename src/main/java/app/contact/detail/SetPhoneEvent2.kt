/*
 * Event that replaces the phone in ContactDetailState; toString labels it OnSetPhone.
 */
package app.contact.detail

data class SetPhoneEvent2(val phone: String) : ContactDetailEvent {
    override fun toString(): String = "OnSetPhone(phone=$phone)"
}
