/*
 * Two click handlers. One opens an info page whose content depends on whether a panic button is
 * paired; the other handles back navigation.
 */
package app.pairing.ui

import androidx.compose.runtime.State
import app.util.pairedDevice
import com.belvitra.button.vbttn.VBTTNActivity
import com.belvitra.info.InfoActivity

 class InfoActionLambda(
    private val activity: VBTTNActivity,
    private val state: State<PanicState>
) : () -> Unit {
    override fun invoke() {
        val title = activity.getString(2131821571)
        InfoActivity.start(
            if (pairedDevice(state.value.panicButton) == null) 2131755064 else 2131755065,
            activity,
            title
        )
    }
}

 class BackActionLambda(
    private val activity: VBTTNActivity,
    private val state: State<VBTTNState>
) : () -> Unit {
    override fun invoke() {
        // Leaving the motion monitoring page returns to the list instead of closing the screen
        when (state.value.showMotionMonitoring) {
            true -> activity.viewModel.onEvent(ToggleMotionMonitoringEvent)
            false -> activity.finish()
        }
    }
}
