/*
 * Shows a confirmation dialog whose title and body depend on enabled, while confirm and cancel
 * only call the caller's callbacks.
 */
package app.codec2

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.ui3.MuteReminderText
import app.ui5.ConfirmAlertDialog
import app.ui5.Lang

/** Mute/unmute confirmation dialog; the reminder text is only shown when not enabled. */
@Composable
fun ShowToggleDialog(
    enabled: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // When enabled, the body is null, so the dialog has a title and buttons only; otherwise the
    // mute reminder becomes its body.
    ConfirmAlertDialog(
        onDismiss,
        { TextButton(onClick = onConfirm) { Text(text = Lang["confirm"]) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(text = Lang["cancel"]) } },
        title = { Text(text = if (enabled) Lang["take_over"] else Lang["unmute"]) },
        text = if (!enabled) {
            { MuteReminderText() }
        } else {
            null
        },
    )
}
