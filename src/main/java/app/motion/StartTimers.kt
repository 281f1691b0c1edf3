/*
 * Runs the timers on the Default dispatcher; withContext returns only after every launched child
 * finishes, so the caller waits past the limit delay.
 */
package app.motion

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.time.Duration

suspend fun startTimers(
    startState: State<Duration>,
    limitState: State<Duration>,
    durationState: MutableState<Any>
) {
  withContext(Dispatchers.Default) {
    launchTimers(startState, limitState, durationState)
  }
}
