/*
 * Holds one snapshot of the current tracking activity and the status of each operation on it, plus
 * a perform callback, with a toString written by hand.
 */
package app.tracking

import app.data.models.ActivityType
import app.state.ConnectionState
import app.state.LoadState

/**
 * The generated equals and hashCode include perform, so two states with identical fields but
 * different function objects can compare unequal.
 */
data class TrackingState(
    val currentActivity: app.data.models.Activity?,
    val currentActivityType: ActivityType?,
    val isPanicButtonAvailable: Boolean,
    val saveStatus: ConnectionState,
    val extendTimer: ConnectionState,
    val extendLocalTimer: ConnectionState,
    val syncCurrentActivity: LoadState,
    val finish: ConnectionState,
    val setTargetTime: ConnectionState,
    val perform: (Any?) -> Unit
) {

    /**
     * Built by hand in data-class style but labelled "State". Perform is appended last,
     * with the closing ')'.
     */
    override fun toString(): String {
        // Casting perform to Any selects the Any overload of append, so the function object's own
        // toString is printed.
        return (
            StringBuilder("State(currentActivity=")
                .append(currentActivity)
                .append(", currentActivityType=")
                .append(currentActivityType)
                .append(", isPanicButtonAvailable=")
                .append(isPanicButtonAvailable)
                .append(", saveStatus=")
                .append(saveStatus)
                .append(", extendTimer=")
                .append(extendTimer)
                .append(", extendLocalTimer=")
                .append(extendLocalTimer)
                .append(", syncCurrentActivity=")
                .append(syncCurrentActivity)
                .append(", finish=")
                .append(finish)
                .append(", setTargetTime=")
                .append(setTargetTime)
                .append(", perform=")
                .append(perform as Any)
                .append(')').toString()
        )
    }
}
