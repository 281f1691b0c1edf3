/*
 * A suspending effect that calls the setup alternative handler for the activity only when accepted
 * is true, then sets dialogVisible to false in both cases unless that handler throws.
 */
package app.screens

import com.belvitra.features.setup.ActivitySetupActivity
import coroutines.TaskScope
import helpers.ScreenHelpers
import runtime.MutableValue

class SetupStopEffect(
    private val accepted: Boolean,
    private val activity: ActivitySetupActivity,
    private val dialogVisible: MutableValue,
) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(scope: TaskScope) {
        if (accepted) {
            ScreenHelpers.handleSetupAlternative(activity)
        }
        dialogVisible.value = false
    }
}
