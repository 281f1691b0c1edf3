/*
 * Every two minutes, records the next sync time and adds a tracking warning when more than 15
 * minutes have passed since lastAlarmTime. It then enqueues a SyncCheckInsWorker that needs a
 * network. Unique work with REPLACE keeps at most one pending sync request.
 */
package app.tracking

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.data.models.TrackingWarning
import com.belvitra.tracking.SyncCheckInsWorker
import com.belvitra.tracking.TrackingService
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.minutes

private const val SYNC_INTERVAL_MILLIS = 120_000L

internal suspend fun TrackingService.syncScheduler() {
    // lastAlarmTime is seeded from the first source that has a value, in this order; if all are
    // empty it stays null and the 15-minute check is skipped.
    val lastTime = locationRepository.state.value.firstOrNull()?.time
        ?: checkInRepository.state.value.firstOrNull()?.createdAt?.time
        ?: trailRepository.state.value.lastOrNull()?.createdAt?.time
        ?: currentTaskRepository.getState().value?.startTime?.time
    lastAlarmTime = lastTime
    while (true) {
        // This is set before the delay, so it marks when the current wait ends.
        currentTaskRepository.nextSyncTime.value = System.currentTimeMillis() + SYNC_INTERVAL_MILLIS
        delay(SYNC_INTERVAL_MILLIS)

        lastAlarmTime?.let {
            val timeSinceLastSync = System.currentTimeMillis() - it
            // Example: a last time 16 minutes ago gives 960000 ms, which is over the 900000 ms
            // limit.
            if (timeSinceLastSync > 15.minutes.inWholeMilliseconds) {
                trackingWarningRepository.update { warnings -> warnings + listOfNotNull(TrackingAlertAction(this, 4)(null) as TrackingWarning?) }
            }
        }

        val request = OneTimeWorkRequestBuilder<SyncCheckInsWorker>()
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build(),
            )
            .build()
        WorkManager.getInstance(this).enqueueUniqueWork(
            "syncCheckIns",
            ExistingWorkPolicy.REPLACE,
            request,
        )
    }
}
