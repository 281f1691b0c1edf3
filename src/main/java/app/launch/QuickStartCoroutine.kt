/*
 * Starts the held quick-start activity on the current task repository in QUICK mode and reports a
 * connection state.
 */
package app.launch

import androidx.compose.runtime.State
import app.CurrentTaskRepository
import app.activity.ActionMode
import app.data.models.Activity2
import app.network.UnknownError
import app.state.ConnectionError
import app.state.ConnectionIdle

internal class QuickStartCoroutine(
    private val property: State<Activity2?>,
    private val coordinator: LaunchCoordinator
) {

    suspend fun run(): Any {
        val tutorial = property.value
        // A missing activity returns a ConnectionError wrapping a NullPointerException instead of
        // throwing.
        if (tutorial == null) {
            return ConnectionError(UnknownError(NullPointerException("Quick start activity not set.")))
        }
        (coordinator.currentTaskRepository as CurrentTaskRepository).apply { startMethod = ActionMode.QUICK }.update(tutorial)
        return ConnectionIdle
    }
}
