/*
 * Immutable snapshot of the setup screen, holding the current activity, its type, an options map
 * and the perform callback that receives SaveAction values.
 */
package setup.ui

import app.data.models.Activity2
import app.data.models.ActivityType

data class ScreenState(
    val currentActivity: Activity2?,
    val currentActivityType: ActivityType?,
    val options: Map<*, *>?,
    val perform: (SaveAction) -> Unit
) {
    override fun toString(): String =
        "State(currentActivity=$currentActivity, currentActivityType=$currentActivityType, options=$options, perform=$perform)"
}
