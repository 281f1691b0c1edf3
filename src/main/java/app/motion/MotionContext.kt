package app.motion

import androidx.compose.runtime.State
import app.activity.LinkState
import app.location.LocationLookup
import kotlin.time.Duration

class MotionContext(
  val contextDelegate: LocationLookup,
  val phoneMotionRepository: LinkState,
) {
  /**
   * Static, so the timer functions read durations without needing an instance.
   */
  companion object {
    // Reads the current duration held by a Compose state.
    @JvmStatic
    fun rawValue(state: State<Duration>): Duration = state.value
  }
}
