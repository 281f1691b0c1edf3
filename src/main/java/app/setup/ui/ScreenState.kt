/*
 * Holds the activity and its type for the setup screen, either of which may be null.
 */
package app.setup.ui

import app.data.models.Activity2
import app.data.models.ActivityType

data class ScreenState(
    val activity: Activity2?,
    val activityType: ActivityType?
) {
    override fun toString(): String =
        "State(currentActivity=$activity, currentActivityType=$activityType)"
}
