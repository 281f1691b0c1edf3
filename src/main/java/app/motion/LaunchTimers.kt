/*
 * Starts up to three sibling coroutines in the receiver scope, all writing one shared state, and
 * returns without waiting for them.
 */
package app.motion

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

fun CoroutineScope.launchTimers(
    startState: State<Duration>,
    limitState: State<Duration>,
    durationState: MutableState<Any>
) {
  launch { durationUpdater(startState, limitState, durationState) }

  val duration = MotionContext.rawValue(limitState) - MotionContext.rawValue(startState)
  // The countdown runs only when the gap exceeds ten seconds; start 5s and limit 12s give 7s, so
  // it is skipped.
  if (duration > 10.seconds) launch {
    countdownUpdater(
        startState = startState,
        limitState = limitState,
        durationState = durationState
    )
  }

  // These run concurrently, so the last write wins; when start is below limit this clear follows
  // the FlightEvent.
  launch {
    clearAfterDelay(
        limitState = limitState,
        durationState = durationState
    )
  }
}
