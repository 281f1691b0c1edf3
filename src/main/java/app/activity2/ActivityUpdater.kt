/*
 * Applies a passage of time to an activity, in a way chosen by kind.
 */
package app.activity2

import app.data.models.Activity2
import app.data.models.ActivityState
import arrow.core.raise.Raise
import java.util.Date
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

class ActivityUpdater(private val kind: Int, val passage: Duration) : (Raise<Throwable>, Activity2) -> Activity2 {
    override fun invoke(raiseScope: Raise<Throwable>, activity: Activity2) = when (kind) {
        // Returns a copy whose finish time is passage later and whose status is ACTIVE, or raises
        // if finishTime is null; for example, a finish of 1000 ms plus 500 ms gives 1500 ms.
        0 -> activity.copy(finishTime = activity.finishTime?.time?.plus(passage.inWholeMilliseconds)?.let {
            Date(it)
        } ?: raiseScope.raise(IllegalStateException("Finish time not set.")), _status = ActivityState.ACTIVE)
        else -> {
            // Changes the activity in place: the time target becomes passage and, if there is a
            // start time, the finish becomes the time elapsed since the start plus passage.
            activity.setTimeTarget(passage)
            activity.startTime?.let { activity.setFinishTime((System.currentTimeMillis() - it.time).milliseconds + passage) }
            activity
        }
    }
}
