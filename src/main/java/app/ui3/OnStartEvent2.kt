package app.ui3

import app.data.models.Activity2

/**
 * Event raised on start for the given activity.
 */
data class OnStartEvent2(val activity: Activity2) : DeleteStateEvent {
    /**
     * Prints as OnStart rather than the class name OnStartEvent2.
     */
    override fun toString(): String = "OnStart(activity=$activity)"
}
