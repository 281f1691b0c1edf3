package offline

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import app.tracking.TrackingAction
import app.tracking.TrackingState
import kotlin.time.Duration.Companion.milliseconds

/**
 * Where an offline link (OfflineActivity, /<activityId>/<type>) leads once it is found to be about
 * the running activity: the tracking screen of its type, which then stands in the link's place.
 */
sealed interface OfflineDestination {
    /** When the link was issued (ms), null when it doesn't say. */
    val assignedAt: Long?

    /** The tracking screen this destination opens. */
    val screen: String

    /** What the link changes on the running activity before its screen opens. */
    fun apply(state: TrackingState) = Unit

    @Composable
    fun Content(state: TrackingState) {
        val context = LocalContext.current
        LaunchedEffect(this) {
            apply(state)
            context.startActivity(Intent().setClassName(context, screen))
            (context as? Activity)?.finish()
        }
    }
}

/** "ale": the running activity's alert. */
data class AlertConfig(override val assignedAt: Long?) : OfflineDestination {
    override val screen get() = "com.belvitra.features.tracking.AlertActivity"
}

/** "fin": the running activity has been finished; the user is home safe. */
data class AlertFinishedBy(override val assignedAt: Long?) : OfflineDestination {
    override val screen get() = "com.belvitra.features.tracking.HomeSafeActivity"
}

/** Changes that a link reports on the running activity. */
sealed interface EventType : OfflineDestination {
    /** "ext": the finish time was extended to [finish] (ms); this device follows, and shows the tracking screen. */
    data class Extended(val finish: Long, override val assignedAt: Long?) : EventType {
        override val screen get() = "com.belvitra.features.tracking.TrackingActivity"

        override fun apply(state: TrackingState) = state.moveFinishTo(finish)
    }
}

/**
 * "tim": the running activity's time check, its finish time at [finish] (ms) and whether a critical
 * alert can be raised from it; this device follows the finish time, and shows the tracking screen.
 */
data class TimeCheckConfig(val finish: Long, val isCriticalAvailable: Boolean, override val assignedAt: Long?) : OfflineDestination {
    override val screen get() = "com.belvitra.features.tracking.TrackingActivity"

    override fun apply(state: TrackingState) = state.moveFinishTo(finish)
}

/** Moves the running activity's finish time to [finish] on this device (ExtendLocal). */
@Suppress("UNCHECKED_CAST")
private fun TrackingState.moveFinishTo(finish: Long) {
    val current = currentActivity?.finishTime?.time ?: return
    (perform as (Any?) -> Unit)(TrackingAction.ExtendLocal((finish - current).milliseconds))
}
