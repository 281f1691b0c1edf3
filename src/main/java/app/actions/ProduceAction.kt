package app.actions

import app.contact.detail.ContactCloseEffect
import app.contact.detail.ContactEffect
import app.contact.detail.ContactPermissionEffect

/**
 * The contact form's buttons (ContactDetailScreens.ContactDetailsForm): kind 4 picks the contact
 * from the phone's contacts, kind 5 saves the form.
 */
class ProduceAction(private val kind: Int, private val produce: (ContactEffect) -> Unit) : () -> Unit {
    override fun invoke() = produce(if (kind == 4) ContactPermissionEffect else ContactCloseEffect)
}
