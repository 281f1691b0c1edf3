/*
 * Draws the contact form's name, e-mail and phone fields when called as a composable lambda with a
 * Composer. The fields only read the ContactDetailState held at construction. Each edit is sent to
 * produce as its own event (name, e-mail or phone) and is not written back here, so the shown text
 * changes only after the caller builds a new lambda from the updated state.
 */
package app.sections

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.R
import app.contact.detail.ContactDetailState
import app.contact.detail.ContactEffect
import app.contact.detail.SetEmailEvent
import app.contact.detail.SetNameEvent
import app.contact.detail.SetPhoneEvent
import app.forms.FormFields
import composebridge.callComposable

/** The contact form's fields (kind 28): its name, e-mail and phone; each change goes to [produce]. */
class SectionLambda(private val kind: Int, private val state: ContactDetailState, private val produce: (ContactEffect) -> Unit) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = callComposable(composer) {
        // The fields are stacked in the order name, e-mail, phone, which the keyboard actions
        // below follow.
        Column {
            // No keyboard options are passed here, so the name field takes FormFields' default
            // ones.
            FormFields.outlinedTextField(label = stringResource(R.string.contact_name), value = state.name) { produce(SetNameEvent(it)) }
            // E-mail keyboard, with Next as its action because the phone field follows.
            FormFields.outlinedTextField(
                label = stringResource(R.string.email),
                value = state.email,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
            ) { produce(SetEmailEvent(it)) }
            // The phone field is the last one, so its keyboard action is Done.
            FormFields.outlinedTextField(
                label = stringResource(R.string.contact_phone),
                value = state.phone,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
            ) { produce(SetPhoneEvent(it)) }
        }
    }
}
