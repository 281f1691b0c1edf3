package app.flight.state

import androidx.compose.runtime.MutableState
import app.data.models.Activity2
import kotlin.time.Duration
import kotlinx.coroutines.delay

/**
 * Waits for the current activity's remaining time and then stores whether it is overdue.
 *
 * @property timeoutState state holding the current activity.
 * @property resultState set to whether the activity is overdue once the wait is over.
 */
internal class ExpiryCheckCoroutine(
    private val timeoutState: MutableState<Activity2?>,
    private val resultState: MutableState<Boolean>,
) {
    suspend fun check() {
        val flight = timeoutState.value?.timeRemaining
        if (flight != null) {
            // A negative remaining time becomes zero, so a deadline that has already passed is
            // checked at once.
            delay(flight.coerceAtLeast(Duration.ZERO))
            // The state is read again after the wait because the activity may have changed or been
            // cleared. Null counts as not overdue.
            resultState.value = timeoutState.value?.isOverdue == true
        }
    }
}
