/*
 * Extends the current activity's timer by 15 minutes, first posting a silent progress notification
 * and then either an error notification or a silent success notice that times out after 5 seconds.
 * The notifier is created lazily, all posts share one id, and the loader's result is returned
 * unchanged.
 */
package app.panic

import app.alert.WarningNotifier as ActionDispatcher
import app.activity2.ActivityLoader
import app.data.models.Activity2
import arrow.core.Either.Left
import arrow.core.Either.Right
import android.content.Context
import arrow.core.Either
import com.belvitra.core.data.endpoints.Error
import kotlin.time.Duration.Companion.minutes

internal class ExtendTimerFlow(
  private val context: Context,
  private val setCurrentActivityFinishTime: ActivityLoader,
) {
  private val host by
  lazy {
    ActionDispatcher(
      context
    )
  }

  suspend fun extendTimer(): Either<Error, Activity2?> {
    host.postNotification(1914586064) { it.setContentTitle("Extending timer").setSilent(true) }
    val timerLength = 15.minutes
    // The loader is invoked directly as a function with the duration.
    val result = setCurrentActivityFinishTime(timerLength)
    when (result) {
      is Left -> host.postNotification(1914586064,
        ErrorStateUpdate(result.value, 1)
      )

      is Right -> host.postNotification(1914586064,
        { it.setContentTitle("Timer extended").setSilent(true).setTimeoutAfter(5_000) }
      )
    }
    return result
  }
}
