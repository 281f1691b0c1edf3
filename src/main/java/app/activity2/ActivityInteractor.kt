/*
 * Turns the current activity into an edited, inactive copy, saves it through userRepository, then
 * attaches the selected contacts to the saved result. Every step runs inside one Either chain, so
 * the first Left stops the rest, and both missing-value cases become UnknownError. The saved
 * activity is put in the planned or favourite store before contacts are added, so a contact
 * failure still leaves it saved and stored.
 */
package app.activity2

import app.activity.ActionSource
import app.activity.FilterStore as ActivityUpdater
import app.activity.ExpiringStore
import app.activity.FilterStore
import app.UserRepository as ResumeSource
import app.data.models.Activity2
import app.data.models.ActivityState
import app.data.models.Id
import app.network.UnknownError
import app.ui5.RouteUtils
import arrow.core.Either
import arrow.core.flatMap
import arrow.core.raise.either
import app.remote.ActivityDao as K1_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date
import javax.inject.Inject
import javax.inject.Named
import app.di.TasksModule

class ActivityInteractor @Inject constructor(
    private val currentTaskRepository: ActionSource,
    private val apiClient: K1_2,
    @Named(TasksModule.PLANNED_TASKS) private val plannedTasksRepository: ActivityUpdater,
    @Named(TasksModule.FAVOURITE_TASKS) private val favouriteTasksRepository: FilterStore,
    private val selectedContactsRepository: ExpiringStore,
    private val userRepository: ResumeSource,
) {
    suspend fun updateActivity(name: String, startDate: Date?, endDate: Date?, isPlanned: Boolean): Either<Any, Any> {
        return either<IllegalStateException, Activity2> {
            val current = currentTaskRepository.state.value
                ?: raise(IllegalStateException("Current activity not set."))
            // isFavourite is always the opposite of isPlanned, so each saved activity goes to
            // exactly one of the two stores below.
            val updated = current.copy(
                scheduledStartTime = startDate,
                isPlanned = isPlanned,
                isFavourite = !isPlanned,
                name = name,
                scheduledFinishTime = endDate,
                _status = ActivityState.INACTIVE,
            )
            // A time-of-day countdown counts as having no duration; without a duration the finish
            // time is cleared, and with one the time target is cleared instead.
            val duration = if (updated.isTimeOfDayCountdown) null else updated.duration
            if (duration == null) {
                updated.finishTime = null
            } else {
                updated.setTimeTarget(null)
            }
            // Backdates the start so that start plus duration equals now: with 30 minutes at 12:00
            // the start becomes 11:30; no duration gives a null start.
            val startTime = duration?.let { duration ->
                Date(System.currentTimeMillis() - duration.inWholeMilliseconds)
            }
            updated._startTime = startTime
            updated.setFinishTime(duration)
            // Its return value ends the block and is the activity sent to createActivity.
            RouteUtils.ensureStartAndDestination(updated)
        }.mapLeft { error -> UnknownError(error) }
            .flatMap { activity -> userRepository.createActivity(activity) }
            .map { success -> success.content as Activity2 }
            .onRight { activity ->
                if (activity.isPlanned) {
                    // The stored object is the one cast from the save response, and its isPlanned
                    // picks the store.
                    plannedTasksRepository.setActivityBackground(activity)
                } else {
                    favouriteTasksRepository.setActivityBackground(activity)
                }
            }
            .flatMap { activity ->
                val contacts = selectedContactsRepository.state.value
                // The id comes from the saved activity; if it is missing no contact call is made,
                // and on success the saved activity is returned.
                either<NullPointerException, Id> {
                    activity.id ?: raise(NullPointerException("Activity ID not set."))
                }.mapLeft { error -> UnknownError(error) }
                    .flatMap { activityId ->
                        // Adds the contacts to the activity; the first failure is reported.
                        withContext(Dispatchers.IO) { apiClient.addContacts(activityId, contacts) }
                    }
                    .map { activity }
            }
    }
}
