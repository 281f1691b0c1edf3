/*
 * Bundles three small callbacks into one function, chosen by switchingId and using receiver and
 * arity differently in each case. Cases 0 and 1 interpret arity as a count and an argument.
 */
package app.tracking

import app.dialog.StringState
import app.notification.NotificationBuilder
import com.belvitra.R
import com.belvitra.tracking.TrackingService
import kotlin.math.min

public class DispatchLambda(public val receiver: Any, public val arity: Int, public val switchingId: Int) : (Any?) -> Any? {
 override fun invoke(p1: Any?): Any? {
  // Any switchingId other than 0 or 1 takes the else branch: it casts receiver to StringState and
  // cuts the text to at most arity characters. With arity 3, "abcdef" becomes "abc", while "ab"
  // stays "ab" because of min.
  when(switchingId) {
   0 -> { 
   // Fills in the title and text of the connection notification
   val notificationBuilder = p1 as NotificationBuilder
   	 notificationBuilder.contentTitle = NotificationBuilder.limitLength((receiver as TrackingService).getString(R.string.ghs_alert_in_progress_unsynced))
   	 // arity serves as both the plural quantity and the number shown in the text.
   	 notificationBuilder.contentText = NotificationBuilder.limitLength((receiver as TrackingService).getResources().getQuantityString(R.plurals.num_pending_alerts, arity, arity))
   return notificationBuilder
    } 
   // Forwards arity as the first argument, alongside the boolean passed in.
   1 -> { (receiver as (Int, Boolean) -> Unit).invoke(arity, p1 as Boolean);return Unit } 
   else -> { val text = p1 as String; (receiver as StringState).setState(text.substring(0 until min(text.length, arity)));return Unit }
  }
 }
}
