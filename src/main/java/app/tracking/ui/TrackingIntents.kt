/*
 * Builds and starts intents for TrackingActivity. Its extension functions are brought into scope
 * by importing the members or by running inside with(TrackingIntents).
 */
package app.tracking.ui

import android.content.Context
import android.content.Intent
import app.android.startIntentNewTask
import com.belvitra.features.tracking.TrackingActivity

object TrackingIntents {

    /**
     * All seven extras are always written, so readers of the extend, panic, finish and motion
     * auto-start flags see an explicit false for any flag left unset. The keys must match the
     * strings those readers use.
     */
    fun Context.buildIntent(
        resumedActivity: Boolean = false,
        flicAutoConnect: Boolean = false,
        panicButtonAutoConnect: Boolean = false,
        phoneMotionMonitoringAutoStart: Boolean = false,
        finish: Boolean = false,
        panic: Boolean = false,
        extend: Boolean = false,
    ): Intent = Intent(this, TrackingActivity::class.java)
        .putExtra("resumed_activity", resumedActivity)
        .putExtra("finish", finish)
        .putExtra("panic", panic)
        .putExtra("extend", extend)
        .putExtra("flic_auto_connect", flicAutoConnect)
        .putExtra("panic_button_auto_connect", panicButtonAutoConnect)
        .putExtra("phone_motion_monitoring_auto_start", phoneMotionMonitoringAutoStart)


    fun Context.startTracking(resumedActivity: Boolean = false) =
        startIntentNewTask(this.buildIntent(resumedActivity = resumedActivity))
}
