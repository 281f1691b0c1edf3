package app.tracking

import app.android.notificationHelper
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
            // Same id as the lost-connection notification below, so both calls address one
            // notification.
            service.notificationHelper.postNotification(875839197, null)

        } else {
            Timber.d("Internet connection lost.")
            val delayMinutes = service.userPreferencesRepository.state().value.connectionLostDelayMinutes

            // Collected with collectLatest, so regaining the connection during this delay cancels
            // it and nothing is posted.
            delay(delayMinutes.minutes)

            service.alarmScheduler.value.postNotification(875839197, DispatchLambda(service, delayMinutes, 0))
        }
    }
}
