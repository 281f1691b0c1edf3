package app.home

import androidx.compose.runtime.State
import app.data.models.Activity2

/** Whether an activity is being tracked now (kind 8). */
class ActivityFlagSelector(private val activityState: State<Any?>, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Any? {
    override fun invoke(): Any? = (activityState.value as Activity2?)?.isActive == true
}
