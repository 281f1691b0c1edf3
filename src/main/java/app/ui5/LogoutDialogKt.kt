/*
 * Confirms logout in a dialog: outside taps and the dismiss button call onDismiss, and only the
 * confirm button calls onLogOut. descriptorString returns the current value of the owner's state.
 */
package app.ui5

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import app.state.StateOwner

@Composable
fun LogoutConfirmation(onDismiss: () -> Unit, onLogOut: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { LogOutButton(onLogOut) },
        dismissButton = { DismissButton(onDismiss) },
        title = { LogOutDialogTitle() },
        text = { LogOutDialogText() }
    )
}

fun descriptorString(owner: StateOwner): Any? {
    return owner.state().value
}
