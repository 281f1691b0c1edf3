package tracking

import app.data.models.Activity2
import app.data.models.ActivityState
import events.TrackingEvent
import kotlin.time.Duration

/**
 * What the alert screen shows of the current [activity] and what it asks for: finishing, a panic
 * or resuming go to the screen's view model through [send]; an emergency call to [dial].
 * [showStatusBanner] is set while the device has no network (the alert waits for one).
 */
class TrackingUIState(
    val activity: Activity2?,
    val showStatusBanner: Boolean,
    private val send: (Any?) -> Unit,
    private val dial: () -> Unit,
) {
    val trackingId: Long? get() = activity?.id?.value

    fun finish() = send(TrackingEvent.Finish)

    fun triggerPanic() = send(TrackingEvent.Panic)

    fun publish(duration: Duration) = send(TrackingEvent.Resume(duration))

    fun callEmergency() = dial()
}

/**
 * The check-in has lapsed and the next alert is still to be sent: the activity is running past its
 * time, in no panic, duress or silent alert.
 */
fun Activity2.isPending(): Boolean =
    isActive && timeRemaining <= Duration.ZERO && _isDuress != true && status != ActivityState.SILENT_ALERT && status != ActivityState.PANIC

/** The server has already alerted on this activity (it is overdue there), so a further lapse escalates it. */
fun Activity2.isEscalated(): Boolean = status == ActivityState.ALERTED

/** The time the activity was planned to take, from its start to its finish time. */
fun Activity2.plannedDuration(): Duration? = duration
