package app.activity2

import app.activity.ActionSource
import app.activity.DelayedRouteFetch
import app.api.ActivityApi
import app.data.models.Activity2
import app.data.models.CheckIn
import app.data.models.Id
import app.data.models.TriggerMode
import app.data.location.CheckInDatabase
import app.network.ApiError
import app.network.UnknownError
import arrow.core.Either
import arrow.core.flatMap
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import arrow.core.raise.nullable
import com.belvitra.core.data.endpoints.Error
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class ActivitySync(
    private val database: CheckInDatabase,
    private val currentTaskRepository: ActionSource,
    private val latestTaskUseCase: LoadLatestTaskUseCase,
    private val activitiesEndpoint: Flow<ActivityApi>,
    private val trailRepository: DelayedRouteFetch
) {
    /**
     * Uploads local check-ins recorded since the current activity started, then returns the newest
     * known copy of that activity.
     */
    suspend fun syncActivity(): Either<Error, Activity2?> {
        // Read once, so the same snapshot supplies the id, start time and updatedAt, and is what
        // gets returned when the server copy is not newer.
        val activity = currentTaskRepository.state.value

        return either<NullPointerException, Pair<Id, List<CheckIn>>> {
            val task = ensureNotNull(activity) {
                NullPointerException("Activity not set.")
            }
            val id = ensureNotNull(task.id) {
                NullPointerException("Activity ID not set.")
            }
            val startTime = ensureNotNull(task.startTime) {
                NullPointerException("Activity start time not set.")
            }
            // Only rows later than the start time are sent, and every one is tagged AUTO.
            val checkIns = database.checkInQueries
                .checkInSelectLaterThan(startTime.time)
                .executeAsList()
                .map { row ->
                    CheckIn(
                        batteryLevel = row.battery_level.toInt(),
                        type = TriggerMode.AUTO,
                        lat = row.latitude,
                        lon = row.longitude,
                        createdAt = Date(row.created_at),
                        altitude = row.altitude,
                        _accuracy = row.accuracy
                    )
                }
            id to checkIns
        }.mapLeft<Error> { UnknownError(it) }
            .flatMap { (id, checkIns) ->
                activitiesEndpoint.first()
                    .bulkCheckIn(id.value, checkIns)
                    .onRight {
                        // Runs only after the server accepted the batch. The sent points join the
                        // trail before the local rows up to the newest one sent are cleared; rows
                        // recorded while the batch was in flight stay for the next sync.
                        trailRepository.runWith { trail -> trail + checkIns }
                        checkIns.maxOfOrNull { it.createdAt.time }?.let { newest ->
                            withContext(Dispatchers.IO) { database.checkInQueries.deleteUpTo(newest) }
                        }
                    }
            }
            .map { it.content }
            .flatMap { result ->
                // false only when both dates are known and the server copy is not newer than the local one
                val isNewer = nullable {
                    ensureNotNull(result.activityUpdatedAtBefore).after(ensureNotNull(activity?.updatedAt))
                }
                // A null result (either date missing) reloads, just as a newer server copy does.
                if (isNewer == false) {
                    Either.Right(activity)
                } else {
                    latestTaskUseCase.loadLatestTask()
                }
            }
            .onLeft {
                // client errors other than rate limiting will never succeed, so the pending check-ins are dropped
                if (it is ApiError && it.statusCode != 429 && it.statusCode < 500) {
                    withContext(Dispatchers.IO) {
                        database.checkInQueries.deleteAll()
                    }
                }
            }
    }
}
