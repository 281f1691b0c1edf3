/*
 * Maps each tracking status to an update of notification 0. Normal restores the app name as the
 * title. Both stationary warnings show elapsed and remaining seconds. A timeout stops tracking
 * with NO_MOVEMENT and cancels that notification.
 */
package app.tracking

import actions.stopTracking
import com.belvitra.R
import com.belvitra.tracking.TrackingService
import kotlinx.coroutines.flow.FlowCollector
import model.StopReason
import status.TrackingStatus
import util.notificationManager
import kotlin.time.DurationUnit

/** Updates the tracking notification for each tracking status. */
internal class TrackingActionHandler(private val service: TrackingService) : FlowCollector<TrackingStatus> {
    /**
     * The when handles four statuses; any other kind of TrackingStatus leads to no action.
     */
    override suspend fun emit(value: TrackingStatus) {
        when (value) {
            TrackingStatus.Normal -> {
                service.notificationHelper.post(0) { builder ->
                    builder.setContentTitle(service.getString(R.string.app_name))
                }
            }

            is TrackingStatus.StationaryWarning -> {
                // Remaining time is limit minus elapsed. With elapsed 90 s and limit 300 s, the
                // title carries 90s and the text 210s.
                service.notificationHelper.post(0) { builder ->
                    builder
                        .setContentTitle(
                            service.getString(
                                2131821123,
                                value.elapsed.toString(DurationUnit.SECONDS),
                            ),
                        )
                        .setContentText(
                            service.getString(
                                2131821122,
                                (value.limit - value.elapsed).toString(DurationUnit.SECONDS),
                            ),
                        )
                }
            }

            is TrackingStatus.StationaryFinalWarning -> {
                // The final warning builds exactly the same content as the earlier warning, so the
                // notification does not tell the two apart.
                service.notificationHelper.post(0) { builder ->
                    builder
                        .setContentTitle(
                            service.getString(
                                2131821123,
                                value.elapsed.toString(DurationUnit.SECONDS),
                            ),
                        )
                        .setContentText(
                            service.getString(
                                2131821122,
                                (value.limit - value.elapsed).toString(DurationUnit.SECONDS),
                            ),
                        )
                }
            }

            TrackingStatus.StationaryTimeout -> {
                // Tracking is stopped before the notification is cancelled; id 0 is the one every
                // other branch posts to.
                service.stopTracking(StopReason.NO_MOVEMENT)
                service.notificationManager.cancel(0)
            }
        }
    }
}
