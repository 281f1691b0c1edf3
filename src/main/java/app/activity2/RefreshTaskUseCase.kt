package app.activity2

import app.activity.ActionMode
import app.activity.BaseRepository
import app.activity.PreferredTimeType
import app.activity.UserRepository
import app.data.models.Activity2
import app.location.LocationLookup
import arrow.core.Either
import kotlin.time.DurationUnit

class  RefreshTaskUseCase(
    private val userRepository: UserRepository,
    private val currentTaskRepository: BaseRepository,
    private val contextDelegate: LocationLookup,
    private val trackingFrequencyRepository: PreferredTimeType,
) {
    suspend fun refreshTask(): Either<Any, Activity2> {
        // Fractional seconds are dropped, so a 90.5 s frequency gives a target of 90.
        val timeTarget = trackingFrequencyRepository.trackingFrequency.value.toLong(DurationUnit.SECONDS).toInt()
        val newTask = Activity2(timeTarget = timeTarget)
        // Coordinates may be null, in which case the start position stays unset.
        val coordinates = contextDelegate.lookupCoordinates()
        newTask.startLat = coordinates?.latitude
        newTask.startLng = coordinates?.longitude
        val result = userRepository.fetchOrdersForUser(newTask).map { it.data as Activity2 }
        // Only a successful fetch becomes the current task, in panic mode with counter 0. A
        // failure leaves the state unchanged.
        result.onRight { task ->
            currentTaskRepository.updateState(
                ActionMode.PANIC,
                ProfileSyncTask(task, 0)
            )
        }
        return result
    }
}
