/*
 * Fires LockedOutEvent on the PIN state once the remaining attempt count drops to zero or below.
 */
package app.actions

import androidx.compose.runtime.MutableIntState

internal class LockoutCheck(
    private val lockState: PinState,
    private val attempts: MutableIntState,
) {
    fun run(): Unit {
        if (attempts.intValue <= 0) {
            lockState.perform(LockedOutEvent)
        }
    }
}
