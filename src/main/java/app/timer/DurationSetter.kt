package app.timer

import androidx.compose.runtime.MutableState
import kotlin.time.Duration

/** Snoozes the alarm by the duration given: it rings that much later, and is on again. */
class DurationSetter(
    private val interval: MutableState<Any?>,
    private val snooze: MutableState<Any?>,
    private val alarmEnabled: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (Duration) -> Unit {
    override fun invoke(duration: Duration) {
        interval.value = (interval.value as Duration) - duration
        snooze.value = duration
        alarmEnabled.value = true
    }
}
