/*
 * Marks the current task as a NEW action with ButtonMappers(1) as its result and reports
 * ConnectionIdle.
 */
package app.launch

import app.activity.ActionMode
import app.result.ConnectionIdle
import app.ui4.ButtonMappers

internal class StartNewTaskCoroutine(
    private val coordinator: LaunchCoordinator,
) {
    suspend fun run(): Any {
        coordinator.currentTaskRepository.updateState(
            action = ActionMode.NEW,
            actionResult = ButtonMappers(1),
        )
        return ConnectionIdle
    }
}
