/*
 * Looks up a planned activity by numeric id in a snapshot of the planned tasks repository. It
 * gives GhsStatusLoaded with the first match, or CancelAction when none matches; activities with a
 * null id never match.
 */
package app.ui3

import app.state.GhsStatusLoaded as Loaded
import app.state.CancelAction as NotFound
import app.ui5.snapshot

class FindActivityById(val activityId: Long, val interactor: JourneyInteractor) {
    suspend fun invokeSuspend(): Any {
        val activities = snapshot(interactor.plannedTasksRepository)
        val foundActivity = activities.find { it.id?.value == activityId }

        return if (foundActivity != null) {
            Loaded(foundActivity)
        } else {
            NotFound
        }
    }
}
