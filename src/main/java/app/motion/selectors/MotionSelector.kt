package app.motion.selectors

import androidx.compose.runtime.State
import app.data.models.PhoneMotionSettings
import kotlin.time.Duration.Companion.seconds

/** Reads the phone-motion settings: kind 28 whether the watch may start tracking, else its check delay. */
class MotionSelector(private val settings: State<Any?>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val value = settings.value as PhoneMotionSettings
        return if (kind == 28) value.autoEnable else value.warningSeconds.seconds
    }
}
