/*
 * Applies StateMapper(18) to the service's user preferences repository through runWith, as a
 * coroutine block.
 */
package app.tracking

import ui.image.StateMapper
import com.belvitra.tracking.TrackingService
import kotlinx.coroutines.CoroutineScope

public class RefreshTrackingRepository(private val service: TrackingService
) : suspend (CoroutineScope) -> Unit {
 public override suspend fun invoke(p1: CoroutineScope) {
  service.userPreferencesRepository.runWith(StateMapper(18))
 }
}
