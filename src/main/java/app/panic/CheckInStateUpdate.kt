/*
 * Fills in a notification builder for the two check-in stages, kind 0 while in progress and kind 1
 * when complete, wording the text by the captured location. Any other kind instead returns a given
 * list with the location appended.
 */
package app.panic

import app.data.models.Location2
import app.notification.NotificationBuilder
import kotlin.time.Duration.Companion.seconds

internal class CheckInStateUpdate(
  private val location: Location2?,
  private val kind: Int,
) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? =
    when (kind) {
      0 -> {
        val n = p1 as NotificationBuilder
        val message =
          when {
            location == null -> "With no location"
            // Accuracy strictly above 100 counts as inaccurate, so 150f gives the inaccurate
            // wording and exactly 100f the current one.
            location.accuracy > 100f -> "With inaccurate location"
            else -> "With current location"
          }
        n.contentTitle = NotificationBuilder.asText("Checking in")
        n.contentText = NotificationBuilder.asText(message)
        n.onlyAlertOnce = true
        n
      }

      1 -> {
        val n = p1 as NotificationBuilder
        val message =
          when {
            location == null -> "No location used"
            location.accuracy > 100f -> "Inaccurate location used"
            else -> "Current location used"
          }
        n.contentTitle = NotificationBuilder.asText("Check-in complete")
        n.contentText = NotificationBuilder.asText(message)
        n.onlyAlertOnce = true
        // Only the completion notice gets a timeout, 5 seconds converted to 5000 milliseconds.
        n.timeoutAfter = 5.seconds.inWholeMilliseconds
        n
      }

      else -> (p1 as List<*>) + location
    }
}
