/*
 * Confirmation dialog before a panic, titled with the user's term for it.
 */
package panic

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui5.capitalizeWords
import com.belvitra.R
import theme.LocalTerminology

/** Asks before a panic is raised: confirming raises it and closes the dialog. */
object PanicDialog {
    @Composable
    fun Content(onDismiss: () -> Unit, onConfirm: () -> Unit) {
        // The configured term is capitalised and put into the title's format string.
        val panic = LocalTerminology.current.panicTerm.text.capitalizeWords()
        // Confirming runs onConfirm and then onDismiss, so the caller only needs to hide the
        // dialog in onDismiss.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onClick = { onConfirm(); onDismiss() }) { Text(stringResource(android.R.string.ok)) } },
            dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) } },
            title = { Text(stringResource(R.string.alert_panic_title, panic)) },
        )
    }
}
