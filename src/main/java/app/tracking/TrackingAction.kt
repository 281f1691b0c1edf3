package app.tracking

import app.data.models.ActivityState
import kotlin.time.Duration

/** What a screen asks of the tracked activity through TrackingState.perform. */
sealed interface TrackingAction {
    /** Moves the finish time later, on the server. */
    data class ExtendBy(val duration: Duration) : TrackingAction

    /** Moves the finish time later on this device only. */
    data class ExtendLocal(val duration: Duration) : TrackingAction

    /** Sets the time target of the activity. */
    data class SetTarget(val duration: Duration) : TrackingAction

    /** Sets the activity's status (e.g. back to active when an alert is cancelled). */
    data class SaveStatus(val status: ActivityState) : TrackingAction

    /** Finishes the activity: the user is home safe. */
    data object HomeSafe : TrackingAction

    /** Raises a panic alert where the user is. */
    data object Help : TrackingAction
}

/** The first commit's name of a tracking action (FinishResult implements it). */
typealias ActivityCallback = TrackingAction

/** Dismisses the finish result (CompletionCallback). */
data object ResultEvent : TrackingAction

/** Saves the panic status (CompletionCallback kind 3). */
data object CancelEvent : TrackingAction
