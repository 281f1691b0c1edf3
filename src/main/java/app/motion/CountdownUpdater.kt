/*
 * Waits until a refresh point worked out from the start and limit durations, then publishes that
 * point with the limit.
 */
package app.motion

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay
import kotlin.time.Duration

suspend fun countdownUpdater(
    startState: State<Duration>,
    limitState: State<Duration>,
    durationState: MutableState<Any>
) {
  // The refresh time is the start plus d() of the gap between limit and start, each state being
  // read separately.
  val refreshTime =
      MotionContext.rawValue(
              startState
          ) +
          (MotionContext.rawValue(
              limitState
          ) -
                  MotionContext.rawValue(
                      startState
                  ))
              .d()
  delay(refreshTime)
  // The limit is read again after the delay, so it holds the state's value at publish time.
  durationState.value = SilentSafeUiState(
      refresh = refreshTime,
      limit = MotionContext.rawValue(limitState)
  )
}
