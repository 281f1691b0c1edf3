/*
 * Maps a fixed id to one action or initial state for the tracking screen. Ids 1 and 2 wrap intent
 * extras in new mutable states. The other ids navigate, finish the activity or restart the
 * tracking service, and the caller must cast the result to match.
 */
package app.tracking.ui

import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import app.tab.TabIntents
import com.belvitra.features.tracking.CheckInActivity
import com.belvitra.features.tracking.TrackingActivity
import com.belvitra.tracking.TrackingService

// Actions and initial states used by the tracking screen, selected by id.
internal class TrackingActionHandler(
    private val activity: TrackingActivity,
    private val _id: Int,
) : Function0<Any> {
    override fun invoke(): Any = when(_id) {
        0 -> { activity.finish() }
        1 -> mutableStateOf(activity.intent.getBooleanExtra("panic", false))
        2 -> mutableStateOf(activity.intent.getBooleanExtra("finish", false))
        3 -> { activity.startActivity(Intent(activity, CheckInActivity::class.java)) }
        4 -> { TabIntents.startTab(activity) }
        5 -> { activity.finish() }
        else -> {
            // A null or inactive task starts nothing. This branch returns Unit either way.
            val task = activity.currentTaskRepository.state.value
            // ContextCompat calls startForegroundService on newer platforms and plain startService
            // on older ones.
            if (task?.isActive == true) ContextCompat.startForegroundService(activity, Intent(activity, TrackingService::class.java))
            Unit
        }
    }
}
