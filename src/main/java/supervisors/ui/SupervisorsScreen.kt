/*
 * Draws the supervisors screen from a State. The content sits in a modal dialog that is flagged as
 * loading while the load is a LoadingState, and an error dialog is added when the load is an
 * ErrorResult. render collects the view model's state flow and forwards each snapshot to
 * renderState. The callbacks are remembered per state, so they are rebuilt only when the state
 * changes.
 */
package supervisors.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.ui5.ErrorDialog as ErrorContent
import app.state.ErrorResult
import app.state.LoadingState
import app.decay.ModalDialog
import app.ui5.collectStateFlowAsState
import com.belvitra.supervisors.SupervisorsViewModel

object SupervisorsScreen {
    @Composable
    fun renderState(state: State, produce: (SupervisorEvent) -> Unit) {
        val load = state.load
        
        ModalDialog(
            isLoading = (load is LoadingState),
            onDismiss = remember(state) { StateActions(state, 0) },
            content = { SupervisorsContent(state, produce) }
        )

        if (load is ErrorResult) {
            ErrorContent(
                error = load.error,
                onRetry = remember(state) { StateActions(state, 1) },
                onDismiss = remember(state) { StateActions(state, 2) },
            )
        }
    }

    @Composable
    fun render(viewModel: SupervisorsViewModel, produce: (SupervisorEvent) -> Unit) {
        val screenState by viewModel.supervisorsState.collectStateFlowAsState()
        renderState(screenState, produce)
    }
}
