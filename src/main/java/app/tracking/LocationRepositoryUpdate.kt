/*
 * Adds one location update to the service's location repository.
 */
package app.tracking

import app.data.models.Location2
import com.belvitra.tracking.TrackingService
import kotlinx.coroutines.CoroutineScope

public class LocationRepositoryUpdate(private val service: TrackingService, 
	private val locationUpdate: Location2
) : suspend (CoroutineScope) -> Unit {
 public override suspend fun invoke(p1: CoroutineScope) {
  // Prepends the update, so the newest location comes first.
  service.locationRepository.runWith { listOf(locationUpdate) + it }
 }
}
