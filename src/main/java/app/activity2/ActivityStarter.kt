/*
 * Sends a manual check-in for the current task to the API and, on success, stores the returned
 * activity and appends the check-in to the local trail. The check-in is built first, then the
 * current task is checked, and only a present, active task with an id reaches the network call.
 */
package app.activity2

import app.CurrentTaskRepository
import app.activity.ActionSource
import app.activity.CurrentTaskFlowProvider
import app.activity.DelayedRouteFetch
import app.android.getBatteryLevelPercent
import app.data.models.Activity2
import app.data.models.CheckIn
import app.data.models.Id
import app.data.models.Location2
import app.data.models.TaskType
import app.data.models.TriggerMode
import app.api.ActivityApi
import app.location.LocationLookup
import app.network.DataError
import app.network.UnknownError
import arrow.core.Either
import arrow.core.flatMap
import arrow.core.raise.either
import arrow.core.raise.ensure
import arrow.core.raise.ensureNotNull
import javax.inject.Inject

class ActivityStarter @Inject constructor(
    private val activitiesEndpoint: ActivityApi,
    private val contextDelegate: LocationLookup,
    private val currentTaskRepository: ActionSource,
    private val trailRepository: DelayedRouteFetch,
    private val renrerixAvailableRepository: CurrentTaskFlowProvider
) {
    suspend fun startActivity(
        location: Location2?,
        note: String?,
        taskType: TaskType?,
        giveBackLocation: Boolean
    ): Either<DataError, Activity2> {
        val batteryLevel = getBatteryLevelPercent(context = contextDelegate.context)
        // Without a location, the check-in carries only the battery level, the MANUAL trigger and
        // the note.
        val checkIn = if (location == null) {
            CheckIn(
                batteryLevel = batteryLevel,
                type = TriggerMode.MANUAL,
                note = note,
            )
        } else {
            CheckIn.fromLocation(location, TriggerMode.MANUAL, batteryLevel, note)
        }
        // Each failed check raises a RuntimeException that mapLeft wraps in UnknownError, so
        // callers see a single DataError type; for example, an inactive task yields
        // UnknownError(IllegalStateException) and no request is made.
        return either<RuntimeException, Id> {
            val currentTask = ensureNotNull(currentTaskRepository.getState().value) {
                NullPointerException("Activity ID not set.")
            }
            ensure(currentTask.isActive) {
                IllegalStateException("Activity is not active.")
            }
            ensureNotNull(currentTask.id) {
                NullPointerException("Activity ID not set.")
            }
        }.mapLeft<DataError> {
            UnknownError(it)
        }.flatMap { activityId ->
            activitiesEndpoint.addManualCheckIn(
                activityId.value,
                checkIn,
                renrerixAvailableRepository.available.value
            )
        }.map {
            it.content
        }.onRight {
            (currentTaskRepository as CurrentTaskRepository).update(it)
            // The trail receives the same check-in object that was sent, so the local copy matches
            // the request.
            trailRepository.runWith { trail -> trail + checkIn }
        }
    }
}
