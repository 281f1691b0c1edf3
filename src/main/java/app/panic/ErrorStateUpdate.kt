/*
 * Fills a notification builder with a failure title and a message built from the captured error by
 * the error dialog factory, using the builder's own context. Kind 0 gives the check-in title and
 * every other kind the timer title, and both set onlyAlertOnce.
 */
package app.panic

import app.notification.NotificationBuilder
import common.ErrorDialogFactory
import com.belvitra.core.data.endpoints.Error

internal class ErrorStateUpdate(
  private val error: Error,
  private val kind: Int,
) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? {
    val n = p1 as NotificationBuilder
    return when (kind) {
      0 -> {
        n.contentTitle = NotificationBuilder.asText("Unable to Check in")
        n.contentText = NotificationBuilder.asText(ErrorDialogFactory.message(n.mContext, error))
        n.onlyAlertOnce = true
        n
      }

      else -> {
        n.contentTitle = NotificationBuilder.asText("Unable to extent timer")
        n.contentText = NotificationBuilder.asText(ErrorDialogFactory.message(n.mContext, error))
        n.onlyAlertOnce = true
        n
      }
    }
  }
}
