/*
 * A suspending effect that takes the events flow from the setup activity's view-model state and
 * collects it with an EventCollector bound to that activity.
 */
package app.screens

import com.belvitra.features.setup.ActivitySetupActivity
import coroutines.TaskScope
import app.settings.ui.EventCollector
import flows.SharedEventFlow

class SetupCollectEffect(
    private val activity: ActivitySetupActivity,
) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(scope: TaskScope) {
        val events: SharedEventFlow = activity.viewModel.state.events
        // Collecting never completes
        events.collect(EventCollector(activity, 3))
    }
}
