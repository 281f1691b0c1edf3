/*
 * Draws the setup screen from a ScreenState as a Scaffold with a top bar and padded list content,
 * plus two optional confirmation dialogs. Each dialog shows only while its remembered Boolean flag
 * is true. The flags are created here and passed down so list actions can open them, and the
 * dialog callbacks clear them again. renderModel collects the view model's state flow and forwards
 * each value to renderState.
 */
package setup.ui

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.actions.ScreenLambda
import app.setup.FlagSetter
import app.setup.ScreenContentLambda
import app.setup.SetupScreenComposable
import app.ui5.ConfirmDialog
import app.ui5.collectStateFlowAsState
import com.belvitra.setup.SetupViewModel

object SetupContent {

    @Composable
    fun renderState(
        state: ScreenState,
        produce: (Any?) -> Unit
    ) {
        // The flag is remembered without a key, so it survives recomposition but resets if
        // renderState leaves the composition.
        val confirmDialogOpen = remember { mutableStateOf<Boolean>(false) }
        if (confirmDialogOpen.value) {
            ConfirmDialog(
                onDismissRequest = remember { FlagSetter(confirmDialogOpen, 21) },
                confirmButton = Placeholder.confirmButton,
                dismissButton = ScreenLambda(confirmDialogOpen, 14),
                title = Placeholder.confirmTitle,
                text = Placeholder.confirmText
            )
        }
        val otherDialogOpen = remember { mutableStateOf<Boolean>(false) }
        Scaffold(
            topBar = SetupScreenComposable(12, produce),
            content = { ScreenBoxContent(state, confirmDialogOpen, otherDialogOpen, 1)(it) }
        )
        if (otherDialogOpen.value) {
            // The text starts as the current activity's other type name, or empty when either is
            // missing. Closing the dialog drops this remembered value, so it is seeded again on
            // each opening.
            val text = remember { mutableStateOf<String>(
                state.currentActivity?.otherActivityTypeName.orEmpty()
            ) }
            ConfirmDialog(
                onDismissRequest = remember { FlagSetter(otherDialogOpen, 22) },
                confirmButton = ScreenContentLambda(state, text, otherDialogOpen, 9),
                dismissButton = ScreenLambda(otherDialogOpen, 15),
                title = Placeholder.otherActivityTitle,
                text = ScreenLambda(text, 16)
            )
        }
    }

    @Composable
    fun renderModel(
        model: SetupViewModel,
        produce: (Any?) -> Unit
    ) {
        // Reading value here makes the screen recompose whenever the flow emits a new ScreenState.
        val state = model.zipValidator.value.collectStateFlowAsState().value
        renderState(state, produce)
    }
}
