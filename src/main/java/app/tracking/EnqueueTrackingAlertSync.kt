/*
 * Runs in a coroutine scope on behalf of TrackingService. The store happens before the work is
 * enqueued, so the worker finds this alert when it runs.
 */
package app.tracking

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.data.models.GhsTrackingAlert
import com.belvitra.tracking.SyncTrackingAlertsWorker
import com.belvitra.tracking.TrackingService
import kotlinx.coroutines.CoroutineScope

/**
 * Stores the alert, then schedules a sync of tracking alerts that runs once the device is connected.
 */
public class EnqueueTrackingAlertSync(private val service: TrackingService, private val alertSettings: GhsTrackingAlert
) : suspend (CoroutineScope) -> Unit {
 public override suspend fun invoke(p1: CoroutineScope) {
  // Adds alertSettings to the repository's current value inside runWith.
  service.trackingWarningRepository.runWith { it + alertSettings }
  // Requires only a connected network; the charging, idle, battery and storage requirements are
  // off, the two content-trigger delays are -1, and there are no content URI triggers.
  val constraints = Constraints(NetworkType.CONNECTED, false, false, false, false, -1, -1, LinkedHashSet<Constraints.ContentUriTrigger>().toSet())
  val request = OneTimeWorkRequest.Builder(SyncTrackingAlertsWorker::class.java).setConstraints(constraints).build()
  // Because of REPLACE, any unfinished work named syncTrackingAlerts is cancelled and replaced, so
  // bursts of alerts lead to a single pending sync.
  WorkManager.getInstance(service).enqueueUniqueWork("syncTrackingAlerts", ExistingWorkPolicy.REPLACE, request)
 }
}
