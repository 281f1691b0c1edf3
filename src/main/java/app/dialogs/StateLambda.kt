package app.dialogs

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.contact.detail.TextButtonLabel
import composebridge.callComposable

/** The contact form's remove dialog, its dismiss button (kind 11): Cancel closes the dialog. */
class StateLambda(private val showDialog: MutableState<Boolean>, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = callComposable(composer) {
        TextButton(onClick = { showDialog.value = false }) { TextButtonLabel.CANCEL(this) }
    }
}
