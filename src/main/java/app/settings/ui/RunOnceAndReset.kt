/*
 * Runs the action only if the condition held, then clears the flag whether or not the action ran.
 */
package app.settings.ui

import androidx.compose.runtime.MutableState

class RunOnceAndReset(
    private val condition: Boolean,
    private val action: Function0<*>,
    private val flag: MutableState<Boolean>
) {
    public suspend operator fun invoke() {
        if (condition) {
            action.invoke()
        }

        flag.value = false
    }
}
