/*
 * Sets the visible flag to false after waiting d() of the duration state's value, read once.
 */
package app.motion

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay
import kotlin.time.Duration

suspend fun resetAfterDelay(
    durationState: State<Duration>,
    visibleState: MutableState<Boolean>
) {
  delay(MotionContext.rawValue(durationState).d())
  visibleState.value = false
}
