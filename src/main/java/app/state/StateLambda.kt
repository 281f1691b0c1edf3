package app.state

import androidx.compose.runtime.State
import timber.log.Timber

/**
 * Reads or acts on presenter states. With an alarm's due time and the activity (kind 3) it is the
 * alarm's dismiss, which logs the alarm it dismisses: the alarm rings again at its next due time.
 * With the notification permission and the notification info (kind 0) it gives the info.
 */
class StateLambda(private val first: State<Any?>, private val second: State<Any?>, private val kind: Int) : () -> Any? {
    constructor(permission: State<Any?>, info: State<Any?>) : this(permission, info, 0)

    override fun invoke(): Any? = when (kind) {
        3 -> Timber.d("Alarm dismissed, due %s.", first.value)
        else -> second.value
    }
}
