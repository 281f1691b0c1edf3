/*
 * Sets the current activity's start time, start point, geocoded start address and reset state
 * flags, keeps only the risk-assessment answers for the current type's questions, and records the
 * shared device and tracking frequency. Each step runs inside an Either block, so a missing
 * activity or location ends the call with a Left before anything is registered. The prepared
 * activity is then either started through the user repository or dispatched as planned, depending
 * on the account category. Only on a Right result are the planned-task list updated, the trail
 * cleared and a sync requested.
 */
package app.activity2

import app.account.AccountType as ActivityTypeCategory
import app.activity.ActionSource
import app.activity.EventRepository
import app.activity.ExpiringStore
import app.activity.LocalStore
import app.activity.MergeState
import app.activity.FilterStore as PlannedTasksRepository
import app.UserRepository as ResumeSource
import app.activity.SyncState
import app.data.models.Activity2
import app.data.models.ActivityType
import app.data.models.DevicePreferences
import app.data.models.ActivityState
import app.data.models.Location2
import app.data.models.RecordId
import app.data.models.PreferredTimeSubtype as ScheduleType
import app.location.FirebaseMessagingCache
import com.belvitra.core.data.endpoints.Error as AppError
import app.network.UnknownError
import app.remote.ActivityDao
import app.sync.ActivitySyncQueue
import app.ui5.AddressUtils
import app.ui5.RouteUtils
import arrow.core.Either
import arrow.core.flatMap
import arrow.core.raise.either
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import java.util.Date
import kotlin.time.Duration
import kotlin.time.DurationUnit

class ActivityLocationUpdater(
    private val currentTaskRepository: ActionSource,
    private val lastLocationRepository: LocalStore,
    private val geocoderHolder: FirebaseMessagingCache,
    private val plannedTasksRepository: PlannedTasksRepository,
    private val selectedContactsRepository: ExpiringStore,
    private val notifier: ActivitySyncQueue,
    private val statusUpdater: LazyValue,
    private val trailRepository: EventRepository,
    private val workRunner: ActivityDispatcher,
    private val currentTypeRepository: MergeState,
    private val trackingFrequencyRepository: SyncState,
    private val activityDao: ActivityDao,
    private val userRepository: ResumeSource
) {

    private val category = ActivityTypeCategory.PERSONAL

    /**
     * Returns the activity as prepared and registered; the activity held by currentTaskRepository
     * is changed in place, and those changes stay on it even if a later step returns a Left.
     */
    suspend fun updateLocation(location: Location2?): Either<AppError, Activity2> {
        val result = either {
            // Current activity must exist
            val temp = currentTaskRepository.state.value
            if (temp == null) {
                raise(UnknownError(NullPointerException("Current activity not set.")))
            }
            if (location == null) {
                raise(UnknownError(NullPointerException("Location not set.")))
            }

            // Part 1: Update activity location fields
            val activity = temp
            // The duration is read before _startTime is overwritten, so setFinishTime receives the
            // value as it stood before the reset.
            val date = Date()
            val duration = activity.duration
            activity._startTime = date
            activity.setFinishTime(duration)
            // Only one time constraint survives: TIME_OF_DAY schedules lose their finish time,
            // every other subtype loses its time target.
            if (activity.timeSubtype == ScheduleType.TIME_OF_DAY) {
                activity.setFinishTime(null)
            } else {
                activity.setTimeTarget(null)
            }
            activity.startLat = location?.latitude
            activity.startLng = location?.longitude

            // Geocode the coordinates to address
            val latitude = location!!.latitude
            val longitude = location.longitude
            val geocoder = geocoderHolder.geocoder
            // Geocoder errors are caught and emitted as null, so a failed lookup falls back to raw
            // coordinates instead of ending the call; at most one result is asked for.
            val addressList = flow {
                emit(geocoder.getFromLocation(latitude, longitude, 1))
            }.catch { emit(null) }.first()

            val firstAddress = addressList?.firstOrNull()
            val formattedAddress = if (firstAddress != null) {
                AddressUtils.formatAddress(firstAddress)
            } else {
                null
            }

            if (formattedAddress != null) {
                // Multi-line addresses become one line, so "1 Main St\nTown" is stored as "1 Main
                // St,Town".
                activity.startAddress = formattedAddress.replace("\n", ",")
            } else {
                // Fallback is "lat,lng", for example 51.5 and -0.12 give "51.5,-0.12".
                activity.startAddress = "${location.latitude},${location.longitude}"
            }

            // Reset activity state
            activity._status = ActivityState.INACTIVE
            activity._isActive = null
            activity._isAlerted = null
            activity._isDuress = null
            activity._isFinished = null

            // Part 2: Filter risk assessment answers to match current type
            val activityType = currentTypeRepository.state.value as ActivityType?
            val riskAssessment = activityType?.riskAssessment
            val questions = riskAssessment?.let { assessment ->
                assessment.questions
            }

            // With no current type or no assessment this list is empty, and the filter below then
            // drops every answer.
            val activeQuestionIds: List<Long> = if (questions != null) {
                questions.map { it.id }
            } else {
                emptyList()
            }

            val answers = activity.riskAssessmentAnswers
            if (answers == null) {
                activity.riskAssessmentAnswers = null
            } else {
                // Keeps answers whose questionId is active: questions [1, 2] and answers for [1,
                // 3] leave only the answer for 1.
                activity.riskAssessmentAnswers = answers.filter { activeQuestionIds.contains(it.questionId) }
            }

            // Part 3: Set shared device and tracking frequency
            val devicePreferences = lastLocationRepository.state.value as DevicePreferences
            val sharedDevice = devicePreferences.sharedMobileDevice

            activity.sharedMobileDeviceId = if (sharedDevice != null) {
                sharedDevice.id
            } else {
                null
            }

            // A null frequency leaves initialTrackingFrequencySeconds null; otherwise the duration
            // is stored in whole seconds.
            val frequency = trackingFrequencyRepository.state.value as Duration?
            val seconds = frequency?.toLong(DurationUnit.SECONDS)?.toInt()
            activity.initialTrackingFrequencySeconds = seconds

            // Part 4: Ensure start/destination markers
            RouteUtils.ensureStartAndDestination(temp)
        }

        // Register or hand over the activity depending on the account category
        val finalResult: Either<AppError, Activity2> = result.flatMap { activity ->
            when (category) {
                ActivityTypeCategory.PERSONAL -> {
                    // Contacts are read once here and attached only after the activity has an id.
                    val contacts = selectedContactsRepository.state.value
                    // Planned activities skip the server start; unplanned ones are started through
                    // userRepository, the returned id is copied onto the local activity, and the
                    // returned object continues down the chain.
                    val created = if (activity.isPlanned) {
                        Either.Right(activity)
                    } else {
                        userRepository.startActivity(activity)
                            .map { it.content as Activity2 }
                            .onRight { activity.id = it.id }
                    }
                    created
                        .flatMap { started ->
                            either {
                                val id = started.id
                                // Attaching contacts needs an id, so a start result without one
                                // becomes a Left.
                                if (id == null) {
                                    raise(UnknownError(NullPointerException("Activity ID not set.")))
                                }
                                id
                            }
                                .flatMap { id ->
                                    withContext(Dispatchers.IO) {
                                        activityDao.addContacts(id, contacts)
                                    }
                                }
                                .map { started }
                        }
                        .flatMap { started -> workRunner.dispatch { it.onActivityStarted(started) } }
                }
                else -> when (activity.isPlanned) {
                    // For other categories, planned activities only notify onActivityPlanned,
                    // while unplanned ones are handed to statusUpdater.start.
                    true -> workRunner.dispatch { it.onActivityPlanned() }
                    false -> statusUpdater.start(activity)
                }
            }
        }

        // Keep planned tasks in step, then clear the trail and sync
        finalResult.onRight { activity ->
            if (activity.isPlanned) {
                if (!activity.isActive) {
                    // Matches by id, so an inactive planned activity is appended only once; a
                    // later call updates the existing entry instead.
                    val existing = (plannedTasksRepository.value as List<*>?).orEmpty().firstOrNull { (it as Activity2).id == activity.id }
                    if (existing == null) {
                        plannedTasksRepository.update { (it as List<Any?>?).orEmpty() + activity }
                    } else {
                        plannedTasksRepository.setActivityBackground(activity)
                    }
                } else {
                    plannedTasksRepository.setActivityBackground(activity)
                }
            }
            // The trail is cleared and a sync is requested for every successful result, planned or
            // not.
            trailRepository.update { emptyList<Any>() }
            notifier.sync()
        }

        return finalResult
    }
}
