package app.launch

import androidx.compose.runtime.State
import app.activity.ActionMode
import app.activity2.CheckRequest
import app.data.models.Activity2
import app.network.UnknownError
import app.result.ConnectionError
import app.result.ConnectionIdle

internal class QuickStartCoroutine(
    private val property: State<Activity2?>,
    private val coordinator: LaunchCoordinator
) {

    suspend fun run(): Any {
        // Read once, so later changes to the state don't affect this request.
        val tutorial = property.value
        // A missing activity is returned as an error result rather than thrown.
        if (tutorial == null) {
            return ConnectionError(UnknownError(NullPointerException("Quick start activity not set.")))
        }
        coordinator.currentTaskRepository.updateState(
            action = ActionMode.QUICK,
            actionResult = CheckRequest(tutorial, 0)
        )
        return ConnectionIdle
    }
}
