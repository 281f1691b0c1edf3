/*
 * Forwards the view model's event channel to an EventCollector, collecting only while the activity
 * is at least STARTED and starting again each time it returns to that state.
 */
package app.pairing.ui

import F5.EventCollector
import androidx.lifecycle.flowWithLifecycle
import com.belvitra.button.vbttn.VBTTNActivity
import ec.J_2

class LifecycleFlowCollector(
    private val activity: VBTTNActivity
) : suspend (J_2) -> Unit {

    override suspend fun invoke(scope: J_2) {
        activity.viewModel.eventChannel.events
            .flowWithLifecycle(activity.lifecycle)
            .collect(EventCollector(activity, 10))
    }
}
