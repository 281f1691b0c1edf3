/*
 * Creates a check-in on a repeating interval taken from the tracking-frequency flow, starting over
 * whenever a new interval arrives. Each round builds the check-in from the first stored location.
 * When no location is stored, it builds an AUTO check-in with only the battery level. If the
 * warning is enabled, it also posts or cancels a GPS-accuracy notification. It then enqueues the
 * check-in on the IO dispatcher and clears the stored locations.
 */
package app.tracking

import com.belvitra.R
import com.belvitra.tracking.TrackingService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import app.data.models.CheckIn
import app.data.models.TriggerMode
import timber.log.Timber
import util.batteryLevel
import util.notificationManager

private const val LOCATION_ACCURACY_NOTIFICATION_ID = 875839198

/** Automatically triggers check-ins at a regular interval. */
internal suspend fun TrackingService.trackingFrequencyCollector() {
    trackingFrequencyRepository.trackingFrequencyFlow
        .collectLatest { timeUntilCheckIn ->
            delay(timeUntilCheckIn.absoluteValue)
            while (true) {
                Timber.d("Time to auto-check-in.")
                val lastLocation = locationRepository.state.value.firstOrNull()
                val newCheckIn = if (lastLocation != null) {
                    val settings = userPreferencesRepository.state.value
                    if (settings.gpsAccuracyWarningEnabled) {
                        // Warn while the last fix is less accurate than the configured limit.
                        if (lastLocation.accuracy > settings.gpsAccuracyWarningMeters) {
                            // Example: accuracy 45 m with a 30 m limit posts the warning, while 20
                            // m cancels it.
                            notificationHelper.postNotification(LOCATION_ACCURACY_NOTIFICATION_ID) { builder ->
                                builder
                                    .setContentTitle(getString(R.string.location_not_accurate, settings.gpsAccuracyWarningMeters))
                                    .setContentText(getString(R.string.not_accurate_tap_to_disable))
                            }
                        } else {
                            notificationManager.cancel(LOCATION_ACCURACY_NOTIFICATION_ID)
                        }
                    }
                    CheckIn.fromLocation(lastLocation, batteryLevel = batteryLevel)
                } else {
                    CheckIn(
                        batteryLevel = batteryLevel,
                        type = TriggerMode.AUTO,
                    )
                }
                withContext(Dispatchers.IO) {
                    enqueueCheckIn(newCheckIn)
                }
                // Clearing the list means a round with no new fix falls back to the check-in
                // without a location.
                locationRepository.update { emptyList() }
                delay(timeUntilCheckIn)
            }
        }
}
