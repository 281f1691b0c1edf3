/*
 * Event that replaces the name in ContactDetailState; toString labels it OnSetName.
 */
package app.contact.detail

data class SetNameEvent2(val name: String) : ContactDetailEvent {
    override fun toString(): String = "OnSetName(name=$name)"
}
