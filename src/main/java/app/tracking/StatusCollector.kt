/*
 * Passes each change of tracking status to TrackingActionHandler, skipping repeated values and the
 * first one seen, so only changes after collection starts reach the notification.
 */
package app.tracking

import com.belvitra.tracking.TrackingService
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map

/** Updates notification text etc. */
internal suspend fun TrackingService.statusCollector() {
    val statusFlow = alertController.statusFlow
    statusFlow
        .map { it.trackingStatus }
        .distinctUntilChanged()
        .drop(1)
        .collect(TrackingActionHandler(this))
}
