/*
 * Polls the alert controller's newest timer state once a second and acts on each due event.
 * collectLatest cancels the loop when a new state arrives. Each event goes to the UI state first.
 * Then zero or less remaining time calls spendSMSLocally, and more than zero invokes the state's
 * reminder callback.
 */
package app.tracking

import alert.TimerFired
import com.belvitra.tracking.TrackingService
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber
import timer.ReminderEvent
import kotlin.time.Duration

/** Fires reminders, and the alert once the alert timer has run out. */
internal suspend fun TrackingService.alertTimerCollector() {
    alertController.timerFlow.collectLatest { timerState ->
        delay(1000L)
        while (true) {
            val timerData = timerState.pendingEvent.invoke()
            if (timerData != null) {
                val (timeUntilEventStarted) = timerData
                Timber.d("Timer fired for $timeUntilEventStarted")
                alertController.uiState.value.onEvent(TimerFired(timeUntilEventStarted))
                // Example: -5s or 0s takes the alert branch, while 2m takes the reminder branch.
                if (timeUntilEventStarted <= Duration.ZERO) {
                    Timber.d("Timer fired for alert")
                    spendSMSLocally()
                } else {
                    Timber.d("Timer fired for reminder")
                    timerState.onReminder.invoke(ReminderEvent(timeUntilEventStarted))
                }
            }
            delay(1000L)
        }
    }
}
