package app.activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.data.models.Activity2
import java.util.Date
import kotlin.time.Duration

/** Reads one thing of the tracked activity in [activityState]: kind 9 its status, else when it is due. */
class ActivitySelector(private val activityState: State<Any?>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val activity = activityState.value as Activity2?
        return when (kind) {
            9 -> activity?.status
            else -> activity?.finishTime
        }
    }
}

/**
 * When the reminder alarm rings: [interval] before the activity is due (a snooze shortens the
 * interval); null while the alarm is off or the activity has no finish time.
 */
class AlarmDueSelector(
    private val alarmEnabled: MutableState<Any?>,
    private val interval: MutableState<Any?>,
    private val activityState: State<Any?>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        if (!(alarmEnabled.value as Boolean)) return null
        val finish = (activityState.value as Activity2?)?.finishTime ?: return null
        return Date(finish.time - (interval.value as Duration).inWholeMilliseconds)
    }
}
