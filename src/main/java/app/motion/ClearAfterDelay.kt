/*
 * Suspends for the limit state's duration, read once when the wait begins, then sets the shared
 * state to ContactDetailBlock.
 */
package app.motion

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay
import kotlin.time.Duration

suspend fun clearAfterDelay(
    limitState: State<Duration>,
    durationState: MutableState<Any>
) {
  delay(MotionContext.rawValue(limitState))
  durationState.value = ContactDetailBlock
}
