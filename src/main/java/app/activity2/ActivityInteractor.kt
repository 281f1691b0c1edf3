package app.activity2

import app.activity.ActionSource
import app.activity.ActivityUpdater
import app.activity.ExpiringStore
import app.activity.FilterStore
import app.activity.MergeState
import app.activity.ResumeSource
import app.data.models.Activity2
import app.data.models.ActivityState
import app.data.models.Id
import app.data.models.LongId
import app.data.models.ScheduleType
import app.network.NoContent
import app.network.UnknownError
import app.ui5.RouteUtils
import arrow.core.Either
import arrow.core.flatMap
import arrow.core.raise.either
import com.google.android.gms.internal.measurement.K1_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.util.Date

class ActivityInteractor(
    private val currentTaskRepository: ActionSource,
    private val apiClient: K1_2,
    private val plannedTasksRepository: ActivityUpdater,
    private val favouriteTasksRepository: FilterStore,
    private val selectedContactsRepository: ExpiringStore,
    private val userRepository: ResumeSource,
    private val currentTypeRepository: MergeState,
) {
    suspend fun updateActivity(name: String, startDate: Date?, endDate: Date?, isPlanned: Boolean): Either<Any, Any> {
        return either<IllegalStateException, Activity2> {
            // With no current activity, the whole update fails with UnknownError before anything
            // is stored.
            val current = currentTaskRepository.state.value
                ?: raise(IllegalStateException("Current activity not set."))
            val currentType = currentTypeRepository.currentType.value
            // Without a current type, typeConfig is null and the activity's trackables are
            // cleared.
            val typeConfig = if (currentType != null) {
                if (currentType.isAlternative == true) {
                    currentType.alternativeConfig
                } else {
                    currentType.defaultConfig
                }
            } else {
                null
            }
            // Only the trackables whose type belongs to the current activity type are kept.
            val trackables = typeConfig?.trackableTypes?.let { types ->
                val typeIds = types.map { type -> type.id }
                // A config without trackable types also sets trackables to null rather than
                // keeping them.
                current.trackables?.filter { trackable -> typeIds.contains(trackable.typeId) }
            }
            // isFavourite is always the opposite of isPlanned, so the activity is stored in
            // exactly one of the two repositories.
            val updated = current.copy(
                startDate = startDate,
                isPlanned = isPlanned,
                isFavourite = !isPlanned,
                name = name,
                endDate = endDate,
                state = ActivityState.INACTIVE,
                trackables = trackables,
            )
            // Only one of duration and timeOfDay is kept, depending on the schedule type.
            if (updated.scheduleType == ScheduleType.TIME_OF_DAY) {
                updated.duration = null
            } else {
                updated.timeOfDay = null
            }
            // The start is set back by the duration, e.g. a 30-minute duration gives a start 30
            // minutes before now. With TIME_OF_DAY the duration was just cleared, so startTime
            // becomes null.
            val startTime = updated.duration?.let { duration ->
                Date(System.currentTimeMillis() - duration.inWholeMilliseconds)
            }
            val duration = updated.duration
            updated.startTime = startTime
            updated.duration = duration
            RouteUtils.ensureStartAndDestination(updated)
        }.mapLeft { error -> UnknownError(error) }
            .flatMap { activity -> userRepository.fetchAccountForUser(activity) }
            .map { success -> success.value }
            .onRight { activity ->
                if (activity.isPlanned) {
                    // The activity is stored before any contact is added, so it stays stored even
                    // if adding a contact fails.
                    plannedTasksRepository.upsertTask(activity)
                } else {
                    favouriteTasksRepository.upsertTask(activity)
                }
            }
            .flatMap { activity ->
                val contacts = selectedContactsRepository.state.value
                either<NullPointerException, Pair<Id, List<LongId>>> {
                    val activityId = activity.id ?: raise(NullPointerException("Activity ID not set."))
                    val activityIdValue = activityId.value
                    // One contact without an id fails the whole step, and then no contact is added
                    // at all.
                    val contactIds = contacts.map { contact ->
                        val contactId = contact.contactId ?: raise(NullPointerException("Contact ID not set."))
                        LongId(contactId.value)
                    }
                    Pair(Id(activityIdValue), contactIds)
                }.mapLeft { error -> UnknownError(error) }
                    .flatMap { (activityId, contactIds) ->
                        // Adds all contacts to the activity in parallel and reports the first failure, if any.
                        withContext(Dispatchers.IO) {
                            contactIds.map { contactId ->
                                async { apiClient.g(activityId.value, contactId.value) }
                            }.map { deferred -> deferred.await() }
                                .firstOrNull { result -> result is Either.Left } ?: Either.Right(NoContent)
                        }
                    }
                    .map { activity }
            }
    }
}
