/*
 * Saves an activity through the controller's saveService and maps the Either outcome to a
 * GhsStatus, with Right becoming loaded and Left becoming error.
 */
package app.save

import app.data.models.Activity2
import app.status.GhsStatus
import app.status.GhsStatusError
import app.status.GhsStatusLoaded
import arrow.core.Either

class SaveActivityLambda(
    private val holder: SaveController,
) {
    suspend operator fun invoke(activity: Activity2): GhsStatus<Activity2> {
        // A null name falls back to the literal "Activity"; the schedule times and favourite flag
        // pass through unchanged.
        val name = activity.name ?: "Activity"
        return when (val result = holder.saveService.updateActivity(
            name,
            activity.scheduledStartTime,
            activity.scheduledFinishTime,
            activity.isFavourite
        )) {
            is Either.Right -> GhsStatusLoaded(result.value)
            is Either.Left -> GhsStatusError(result.value)
        }
    }
}
