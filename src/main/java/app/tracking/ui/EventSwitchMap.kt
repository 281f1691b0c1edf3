package app.tracking.ui

import app.data.models.ActivityState

/** The branch of TrackingNavigationAction's `when` for each status (by ordinal): 1 active, 2 to 4 alerted, 5 and 6 finished, else 0. */
internal object EventSwitchMap {
    @JvmField
    val activityStateMap = IntArray(ActivityState.entries.size).also {
        it[ActivityState.ACTIVE.ordinal] = 1
        it[ActivityState.PANIC.ordinal] = 2
        it[ActivityState.NO_MOVEMENT.ordinal] = 3
        it[ActivityState.ALERTED.ordinal] = 4
        it[ActivityState.COMPLETE.ordinal] = 5
        it[ActivityState.CANCELLED.ordinal] = 6
    }
}
