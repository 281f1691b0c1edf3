package events

import kotlin.time.Duration

/** What the alert screen asks of its view model, and what comes back to the activity ([Finished]). */
sealed interface TrackingEvent {
    /** Shares where the user is (offered outside the personal app only). */
    data object ShareLocation : TrackingEvent

    /** The user is safe: the activity ends and its alert is cancelled. */
    data object Finish : TrackingEvent

    /** Raises a panic alert. */
    data object Panic : TrackingEvent

    /** Carries on tracking for [duration] more. */
    data class Resume(val duration: Duration) : TrackingEvent

    /** The activity has ended: the screen gives way to home safe. */
    data object Finished : TrackingEvent
}
