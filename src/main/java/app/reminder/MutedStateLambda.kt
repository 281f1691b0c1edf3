/*
 * Sets the muted flag from the current activity state: play clears it, while pause and stop set
 * it.
 */
package app.reminder

import C0.i0_2
import C0.l1_2
import app.data.models.ActivityState

class MutedStateLambda(
    private val stateFlow: l1_2<ActivityState?>, private val mutedState: i0_2<Boolean>
) {
    suspend fun invokeSuspend() {
        // A null or any other state leaves the flag as it was.
        when (stateFlow.value) {
            ActivityState.PLAY -> mutedState.value = false
            ActivityState.PAUSED, ActivityState.STOP -> mutedState.value = true
            else -> Unit
        }
    }
}
