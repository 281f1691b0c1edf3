/*
 * Collects location results from a StateFlow for the tracking service. Each non-null value is
 * recorded as the latest location time. It is stored through LocationRepositoryUpdate only while
 * the current task is active. Collecting a StateFlow never completes, so invoke suspends until its
 * scope is cancelled.
 */
package app.tracking

import app.data.models.Location2
import kotlinx.coroutines.launch
import timber.log.Timber
import com.belvitra.tracking.TrackingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

public class CollectAlertsFlow(private val flow: StateFlow<*>, private val service: TrackingService
) : suspend (CoroutineScope) -> Unit {
 public override suspend fun invoke(p1: CoroutineScope) { 
  flow.collect { value ->
   if (value == null) return@collect
   Timber.d("Got location results.")
   val results = value as Location2
   // The time is recorded even when the task is inactive, so lastLocationTime tracks every result
   // received.
   service.lastLocationTime = results.time
   if (service.currentTaskRepository.getState().value?.isActive == true) {
    // The repository write runs in its own child coroutine, so collection is not held up while it
    // completes.
    p1.launch(block = LocationRepositoryUpdate(service, results))
   } else {
    Timber.d("Inactive, ignore location results.")
   }
  }
 }
}
