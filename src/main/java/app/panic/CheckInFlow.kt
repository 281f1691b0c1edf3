/*
 * Checks in by reading a location, posting a progress notification, starting the activity through
 * the injected starter and then posting a success or error notification. The starter's result is
 * returned unchanged. The notifier is built lazily from the context, and every post uses the same
 * notification id.
 */
package app.panic

import app.activity2.ActivityStarter
import app.alert.WarningNotifier as ActionDispatcher
import app.android.fetchNetworkInfo
import app.data.models.Activity2
import arrow.core.Either.Left
import arrow.core.Either.Right
import android.content.Context
import arrow.core.Either
import com.belvitra.core.data.endpoints.Error

class CheckInFlow(
  val context: Context,
  private val checkInUseCase: ActivityStarter,
) {
  private val host by
  lazy {
    ActionDispatcher(
      context
    )
  }

  suspend fun checkIn(restoreId: String?): Either<Error, Activity2> {
    // A failed location lookup becomes null, and the check-in still goes ahead without a location.
    val location = context.fetchNetworkInfo().getOrNull()
    host.postNotification(-2040955590, CheckInStateUpdate(location, 0))
    val result = checkInUseCase.startActivity(location, restoreId, null, false)
    when (result) {
      is Left -> host.postNotification(-2040955590,
        ErrorStateUpdate(result.value, 0)
      )

      is Right -> host.postNotification(-2040955590,
        CheckInStateUpdate(location, 1)
      )
    }
    return result
  }
}
