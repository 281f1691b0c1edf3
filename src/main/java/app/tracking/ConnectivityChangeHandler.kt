/*
 * Reacts to connectivity changes from TrackingFlowCollector. Reconnecting cancels the
 * unsynced-alert notification. Losing the connection waits the user's configured number of minutes
 * and then posts that notification. Because the caller uses collectLatest, a reconnect during the
 * wait cancels it, so the warning appears only after an unbroken outage.
 */
package app.tracking

import androidx.core.app.NotificationManagerCompat
import com.belvitra.R
import com.belvitra.tracking.TrackingService
import kotlinx.coroutines.delay
import timber.log.Timber
import kotlin.time.Duration.Companion.minutes

/**
 * Shows notifications to the user based on connectivity changes.
 */
public class ConnectivityChangeHandler(
    private val service: TrackingService,
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(connectionLost: Boolean) {
        if (!connectionLost) {
            Timber.d("Internet connection established.")
            // Uses the same notification id as the post below, so reconnecting removes a warning
            // that is already showing.
            NotificationManagerCompat.from(service).cancel(875839197)

        } else {
            Timber.d("Internet connection lost.")
            val delayMinutes = service.userPreferencesRepository.state.value.lostCoverageWarningMinutes

            // If lostCoverageWarningMinutes is 10, this suspends for 10 minutes; 0 posts at once.
            delay(delayMinutes.minutes)

            service.alarmScheduler.postNotification(875839197) {
                it.setContentTitle(service.getString(R.string.ghs_alert_in_progress_unsynced))
                    .setContentText(service.resources.getQuantityString(R.plurals.num_pending_alerts, delayMinutes, delayMinutes))
            }
        }
    }
}
