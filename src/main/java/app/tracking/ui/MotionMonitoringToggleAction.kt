/*
 * Depending on the fixed id, either builds the initial auto-start flag for phone motion monitoring
 * or dismisses the reminder and moves to check-in. The shared holder passed in must contain the
 * type that the chosen branch casts to.
 */
package app.tracking.ui

import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.motion.AlertState
import app.reminder.ReminderEvent
import app.reminder.ReminderState
import com.belvitra.features.tracking.CheckInActivity
import com.belvitra.features.tracking.TrackingActivity

// Id 0 builds the auto-start state for motion monitoring; any other id dismisses the reminder and opens check-in.
internal class MotionMonitoringToggleAction(
    private val activity: TrackingActivity,
    private val motionState: MutableState<Any?>,
    private val intentFlag: Int,
) : Function0<Any> {
    override fun invoke(): Any = when(intentFlag) {
        // The flag is true only when the alert state is enabled and the launching intent asked for
        // auto-start. A missing extra reads as false.
        0 -> mutableStateOf((motionState.value as AlertState).enabled && activity.intent.getBooleanExtra("phone_motion_monitoring_auto_start", false))
        else -> {
            (motionState.value as ReminderState).perform(ReminderEvent.Dismiss)
            activity.startActivity(Intent(activity, CheckInActivity::class.java))
        }
    }
}
