package app.tracking

import app.notifications.NotificationsState
import app.notify.NotificationBuilder
import com.belvitra.R
import com.belvitra.tracking.TrackingService

/**
 * Fills the tracking notification for an activity that is tracked as usual: its countdown to the
 * due time, or that it runs with no countdown.
 */
class TrackingNotificationContent(
    private val state: NotificationsState,
    private val service: TrackingService,
) : (NotificationBuilder) -> NotificationBuilder {
    override fun invoke(builder: NotificationBuilder): NotificationBuilder {
        service.configureNotification(builder)
        builder.contentTitle = NotificationBuilder.text(service.getString(R.string.channel_tracking_name))
        val due = state.dueDate
        if (state.isCountdown && due != null) {
            builder.setWhen(due.time)
            builder.setUsesChronometer(true)
            builder.setChronometerCountDown(true)
            builder.setShowWhen(true)
        }
        return builder
    }
}
