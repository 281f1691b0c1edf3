/*
 * Reacts to the flight's activity status by leaving the tracking screen when that status calls for
 * it, reading the shared FlightState holder each time it runs. The status ordinal is mapped
 * through EventSwitchMap.activityStateMap to a case number. Case 1 opens AlertActivity only when
 * the state is expired, cases 2 to 4 always open it, and cases 5 and 6 dismiss tracking and start
 * HomeSafeActivity in a fresh task.
 */
package app.tracking.ui

import android.content.Intent
import androidx.compose.runtime.MutableState
import app.flight.state.FlightState
import com.belvitra.features.tracking.AlertActivity
import com.belvitra.features.tracking.HomeSafeActivity
import com.belvitra.features.tracking.TrackingActivity
import kotlinx.coroutines.CoroutineScope

internal class TrackingNavigationAction(private val activity: TrackingActivity, private val stateHolder: MutableState<FlightState>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val state = stateHolder
        val ac = activity

        val event = state.value.activityStatus
        // A null status becomes -1, and -1 or any other unmapped case number falls through with no
        // action.
        when (if (event == null) -1 else EventSwitchMap.activityStateMap[event.ordinal]) {
            1 -> {
                if (state.value.expired) {
                    // The cancel extra is false, and this activity then finishes so that it does
                    // not stay behind the alert.
                    ac.startActivity(Intent(ac, AlertActivity::class.java).putExtra("cancel", false))
                    ac.finish()
                }
            }
            2, 3, 4 -> {
                ac.startActivity(Intent(ac, AlertActivity::class.java).putExtra("cancel", false))
                ac.finish()
            }
            5, 6 -> {
                ac.trackingState.dismiss()
                // NEW_TASK together with CLEAR_TASK clears the existing task, so this branch does
                // not call finish itself.
                ac.startActivity(Intent(ac, HomeSafeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            }
        }
    }
}
