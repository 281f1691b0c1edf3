/*
 * Starts a panic task. It builds an Activity2 with the tracking frequency in seconds and the start
 * coordinates, sends it through triggerPanic, and on success stores the returned task in the
 * current task repository with start method PANIC.
 */
package app.activity2

import app.CurrentTaskRepository
import app.UserRepository
import app.activity.ActionMode
import app.activity.SyncState
import app.data.models.Activity2
import app.location.LocationLookup
import arrow.core.Either
import com.belvitra.core.data.endpoints.Error
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.DurationUnit

class  RefreshTaskUseCase @Inject constructor(
    private val userRepository: UserRepository,
    private val currentTaskRepository: CurrentTaskRepository,
    private val contextDelegate: LocationLookup,
    private val trackingFrequencyRepository: SyncState,
) {
    suspend fun refreshTask(): Either<Error, Activity2> {
        // A null frequency leaves this null, and a 90.5-second Duration becomes 90.
        val timeTarget = (trackingFrequencyRepository.state.value as Duration?)?.toLong(DurationUnit.SECONDS)?.toInt()
        val newTask = Activity2(initialTrackingFrequencySeconds = timeTarget)
        // With no coordinates, both start fields stay null.
        val coordinates = contextDelegate.lookupCoordinates()
        newTask.startLat = coordinates?.latitude
        newTask.startLng = coordinates?.longitude
        val result = userRepository.triggerPanic(newTask).map { it.data as Activity2 }
        result.onRight { task ->
            currentTaskRepository.apply { startMethod = ActionMode.PANIC }.update(task)
        }
        return result
    }
}
