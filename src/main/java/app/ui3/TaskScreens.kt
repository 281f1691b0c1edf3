/*
 * Builds task screens: a scaffold with a top bar around the screen content, and a stateful wrapper
 * that drives loading, events, pull-to-refresh and request feedback. TasksScreen reads the view
 * model's state flow and hands its current value to ScreenState.
 */
package app.ui3

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import ui.collectStateFlowAsState
import app.data.models.Id
import app.refresh.RefreshBox
import app.state.ConnectionIdle as Completed
import app.state.ConnectionError as Failure
import app.state.ConnectionDisconnected as Idle
import app.state.ConnectionLoading as InProgress
import app.state.LoadingState
import app.ui5.ScreenBox
import com.belvitra.tasks.TasksViewModel
import app.ui5.ErrorDialog as a

class TaskScreens {

    @Composable
    fun TaskScaffold(state: TaskScreenState, produce: (SetupAction) -> Unit) {
        Scaffold(
            topBar = { TaskTopBar(state, produce) },
        ) { paddingValues ->
            ScreenBox(paddingValues) {
                ScreenContent(state, produce)
            }
        }
    }

    /** Loads [id], shows the refreshable content and reflects the current request status. */
    @Composable
    fun ScreenState(id: Id?, state: ViewState, produce: (SetupAction) -> Unit) {
        // Keyed on id, so loading restarts whenever id changes.
        LaunchedEffect(id) { state.load(id) }
        // Keyed on state.event, so each new event value relaunches the handler.
        LaunchedEffect(state.event) { state.handleEvent(produce) }
        // The refresh indicator shows only while loadState equals LoadingState(true).
        RefreshBox(state.loadState == LoadingState(true), { state.refresh() }, null, null, null, null) {
            TaskContent(state, produce)
        }
        // Drawn after the refreshable content, so the loading message or error dialog appears over
        // it.
        when (val status = state.requestStatus) {
            is InProgress -> LoadingMessage(2131821311)
            is Failure -> a(status.error, onDismiss = { state.dismissError() })
            // Idle and completed requests add nothing to the screen.
            Idle, Completed -> {}
        }
    }

    @Composable
    fun TasksScreen(id: Id?, model: TasksViewModel, produce: (SetupAction) -> Unit) {
        ScreenState(id, model.tasksState.collectStateFlowAsState().value, produce)
    }

    /**
     * Both instances are separate, but TaskScreens declares no fields, so they behave the same.
     */
    companion object {
        @JvmField
        val Primary = TaskScreens()

        @JvmField
        val Settings = TaskScreens()
    }
}
