package app.ui5

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.launch.TextButtonContent
import composebridge.callComposable

/**
 * R8 holder of the home screen's confirm dialog in its compiled form: a(onDismiss, onConfirm,
 * composer, changed) asks to confirm, with the confirm and cancel labels of
 * [TextButtonContent] (UPPERCASE_ACTION, CANCEL); cancelling or leaving it dismisses it.
 */
object b6_2 {
    @JvmStatic
    fun a(onDismiss: Function0<*>, onConfirm: Function0<*>, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {
        callComposable(composer) {
            AlertDialog(
                onDismissRequest = { onDismiss() },
                confirmButton = { TextButton({ onConfirm() }) { TextButtonContent.UPPERCASE_ACTION(this, currentComposer, 0) } },
                dismissButton = { TextButton({ onDismiss() }) { TextButtonContent.CANCEL(this, currentComposer, 0) } },
            )
        }
    }
}
