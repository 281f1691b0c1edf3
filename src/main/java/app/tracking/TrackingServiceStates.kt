package app.tracking

import app.data.models.CheckIn
import app.notifications.NotificationsState
import com.belvitra.tracking.TrackingService
import kotlinx.coroutines.flow.StateFlow

/** The state the tracking notification is drawn from (the binder's data source, SettingsEvent 2). */
@Suppress("UNCHECKED_CAST")
internal fun TrackingService.notificationsState(): StateFlow<NotificationsState> =
    (binder.value as TrackingBinder).dataSourceLazy.value as StateFlow<NotificationsState>

/** Follows the alarm (the binder's status flow, SettingsEvent 0) for the service's lifetime. */
internal suspend fun TrackingService.alarmCollector() {
    (binder.value as TrackingBinder).statusFlow.collect { }
}

/** Keeps [checkIn] in the local check-in table, which the check-in sync sends (SyncCheckInsWorker). */
internal fun TrackingService.enqueueCheckIn(checkIn: CheckIn) {
    trackingRepository.checkInQueries.insertCheckIn(
        battery_level = checkIn.batteryLevel?.toLong() ?: 0L,
        created_at = checkIn.createdAt.time,
        accuracy = checkIn.accuracyInMeters,
        altitude = checkIn.altitude,
        latitude = checkIn.lat,
        longitude = checkIn.lon,
    )
}
