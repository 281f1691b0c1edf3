/*
 * Polls every 250 ms after an initial wait, running action only while motionData's timestamp is
 * under 250 ms old.
 */
package app.motion

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

internal suspend fun ActivityModeMapping.periodicCheck(
    action: () -> Unit
) {
  val periodicCheck = 250.milliseconds
  delay(periodicCheck)
  while (true) {
    val delta =
        System.currentTimeMillis() - motionData.timestamp
    if (delta.milliseconds < periodicCheck) {
      action()
    }
    delay(periodicCheck)
  }
}
