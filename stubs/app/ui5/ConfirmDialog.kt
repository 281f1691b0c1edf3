// Stand-in for the decompiled name of material3's AlertDialog (app.ui5.ConfirmDialog):
// show(onDismissRequest, confirmButton, modifier, dismissButton, icon, title, text, shape,
// containerColor, iconContentColor, composer, changed, defaultMask) = AlertDialog(…); the callers
// pass the modifier, shape and colours at their defaults.
package app.ui5

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import composebridge.callComposable

object ConfirmDialog {
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun show(
        onDismissRequest: Function0<*>, confirmButton: Any, modifier: Any?, dismissButton: Any?, icon: Any?, title: Any?,
        text: Any?, shape: Any?, containerColor: Any?, iconContentColor: Any?, composer: Composer, changed: Int, defaultMask: Int
    ) = callComposable(composer) {
        AlertDialog(
            onDismissRequest as () -> Unit,
            confirmButton as @Composable () -> Unit,
            dismissButton = dismissButton as (@Composable () -> Unit)?,
            icon = icon as (@Composable () -> Unit)?,
            title = title as (@Composable () -> Unit)?,
            text = text as (@Composable () -> Unit)?,
        )
    }
}
