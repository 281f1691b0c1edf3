/*
 * Records a panic: when a fix is given, it stores an automatic check-in in the local database,
 * then syncs the current activity and, unless that activity is already in duress or silent alert,
 * switches it to the requested state. The success hooks run only after both steps finish: they
 * refresh the current-task repository, cancel the unique "panic" work and trigger the sync queue.
 * A failed sync or update ends the chain as a Left and skips those hooks.
 */
package app.activity2

import androidx.work.WorkManager
import app.CurrentTaskRepository as ItemSource
import app.android.getBatteryLevelPercent
import app.data.models.Activity2
import app.data.models.ActivityState
import app.data.models.CheckIn
import app.data.models.Location2
import app.data.models.TriggerMode
import java.util.Date
import app.location.LocationLookup
import com.belvitra.core.data.endpoints.Error as DataError
import app.data.location.CheckInDatabase as SuspendWorker
import app.sync.ActivitySyncQueue
import javax.inject.Inject
import arrow.core.Either
import arrow.core.flatMap
import arrow.core.right
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActivityPanicHandler @Inject constructor(
    private val contextDelegate: LocationLookup,
    private val dataContext: SuspendWorker,
    private val latestTaskRepository: ItemSource,
    private val trackerController: ActivitySyncQueue,
    private val activitySource: ActivitySync,
    private val activityUpdater: ActivityDispatcher
) {
    suspend fun handleActivityPanic(state: ActivityState, location: Location2?): Either<DataError, Activity2> {

        // With no location, no check-in is stored and only the activity is synced.
        if (location != null) {
            val context = contextDelegate.context
            val batteryLevel = getBatteryLevelPercent(context)
            val checkIn = CheckIn(batteryLevel = batteryLevel, type = TriggerMode.AUTO, lat = location.latitude, lon = location.longitude,
                createdAt = Date(location.time), altitude = location.altitude, _accuracy = location.accuracy.toDouble())
            withContext(Dispatchers.IO) {
                // A check-in that yields no location is still stored unless the newest stored
                // check-in also lacks latitude or longitude; an empty table lets it through.
                if (checkIn.toLocation() == null) {
                    val latestLocation = dataContext.checkInQueries
                        .selectLatest()
                        .executeAsList()
                        .firstOrNull()
                    // Skip when the latest stored check-in has no coordinates either
                    if (latestLocation != null && (latestLocation.latitude == null || latestLocation.longitude == null)) {
                        return@withContext
                    }
                }
                dataContext.checkInQueries.insertCheckIn(
                    battery_level = checkIn.batteryLevel?.toLong() ?: 0L,
                    created_at = checkIn.createdAt.time,
                    accuracy = checkIn.accuracyInMeters,
                    altitude = checkIn.altitude,
                    latitude = checkIn.lat,
                    longitude = checkIn.lon
                )
            }
        }

        // A duress or silent-alert activity is returned unchanged, so the panic never overwrites
        // it; any other result, including null, gets the new state through ActivityUpdateLambda
        // with variant 0.
        return activitySource.syncActivity().flatMap { activity ->
            if (activity != null && (activity._isDuress == true || activity.status == ActivityState.SILENT_ALERT)) {
                activity.right()
            } else {
                activityUpdater.updateCurrentActivity(ActivityUpdateLambda(state, 0))
            }
        }.onRight {
            latestTaskRepository.update(it)
            // Cancel the scheduled panic work
            WorkManager.getInstance(contextDelegate.context).cancelUniqueWork("panic")
            trackerController.sync()
        }

    }
}
