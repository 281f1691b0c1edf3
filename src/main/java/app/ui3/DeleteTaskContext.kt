package app.ui3

import app.activity.ResumeState
import app.activity2.ActivitySyncer
import app.data.models.Activity2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.state.ConnectionDisconnected
import app.state.ConnectionLoading
import app.state.ConnectionState

/**
 * Holds the task together with the dependencies used to delete it.
 */
class DeleteTaskContext(
    val task: Activity2,
    val repository: ResumeState,
    val deleteUseCase: ActivitySyncer
) {
    /**
     * The task's screen state (what TaskViewModel shows): the task, and where its removal stands;
     * a [DeleteEvent] sends it ([DeleteTaskAction]).
     */
    @Composable
    fun state(): TaskScreenState {
        var deleteState by remember { mutableStateOf<ConnectionState>(ConnectionDisconnected) }
        LaunchedEffect(deleteState) {
            if (deleteState is ConnectionLoading) deleteState = DeleteTaskAction(this@DeleteTaskContext)()
        }
        return TaskScreenState(task, 0L, deleteState) { action ->
            if (action is DeleteEvent) deleteState = ConnectionLoading(action.activity)
        }
    }
}
