package app.lambdas

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import app.contact.detail.ContactEffect
import app.contact.detail.ContactImportEffect
import app.contact.detail.TextButtonLabel
import composebridge.callComposable

/** The contact form's remove dialog, its confirm button (kind 17): the contact is removed. */
class ProduceLambda(private val kind: Int, private val produce: (ContactEffect) -> Unit) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = callComposable(composer) {
        TextButton(onClick = { produce(ContactImportEffect) }) { TextButtonLabel.CONFIRM(this) }
    }
}
