package app.ui5

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavHostController

/** A dialog with a [title], a [message], its confirm button and, when given, a dismiss button. */
@Composable
fun ConfirmDialog(
    onDismiss: () -> Unit,
    confirmButton: @Composable () -> Unit,
    dismissButton: (@Composable () -> Unit)? = null,
    title: @Composable () -> Unit,
    message: (@Composable () -> Unit)? = null,
) {
    AlertDialog(onDismissRequest = onDismiss, confirmButton = confirmButton, dismissButton = dismissButton, title = title, text = message)
}

/**
 * Ties [navController]'s back handling to [lifecycle] (rememberNavController): on each lifecycle
 * event it handles back only while [enabled] and [visible] hold; undone when the effect leaves.
 */
fun DisposableEffectScope.lifecycleEffect(
    navController: NavHostController,
    lifecycle: Lifecycle,
    enabled: State<Boolean>,
    visible: State<Boolean>,
): DisposableEffectResult {
    val observer = LifecycleEventObserver { _, _ -> navController.enableOnBackPressed(enabled.value && visible.value) }
    lifecycle.addObserver(observer)
    return onDispose { lifecycle.removeObserver(observer) }
}
