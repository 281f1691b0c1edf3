package app.callbacks

import androidx.compose.runtime.MutableState

/** Sets [state] to the value it is given (the monitoring switch, kind 18; the countdown, kind 20). */
class StateCallback(private val state: MutableState<Any?>, @Suppress("UNUSED_PARAMETER") kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        state.value = value
    }
}
