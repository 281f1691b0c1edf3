/*
 * After waiting the start duration, publishes a FlightEvent with the start and limit into the
 * shared state.
 */
package app.motion

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay
import kotlin.time.Duration

suspend fun durationUpdater(
    startState: State<Duration>,
    limitState: State<Duration>,
    durationState: MutableState<Any>
) {
  delay(MotionContext.rawValue(startState))
  // Both durations are read again after the delay, giving their current values.
  durationState.value = FlightEvent(
      duration = MotionContext.rawValue(startState),
      limit = MotionContext.rawValue(limitState)
  )
}
