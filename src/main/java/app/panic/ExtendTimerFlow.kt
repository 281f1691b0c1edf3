package app.panic

import app.alert.ActionDispatcher
import app.activity2.ActivityLoader
import app.data.models.Activity2
import app.defaults.Left
import app.defaults.Right
import app.settings.ui.ConfigurableLambda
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

  suspend fun extendTimer(): Either<Error, Activity2> {
    // Posted before the request so the notice shows while it runs; both outcomes use the same id.
    host.postNotification(1914586064, ConfigurableLambda(4))
    // Each call asks for a fixed 15 minutes and takes no length from the caller.
    val timerLength = 15.minutes
    val result = setCurrentActivityFinishTime.loadActivity(timerLength)
    when (result) {
      is Left -> host.postNotification(1914586064,
        ErrorStateUpdate(result.value, 1)
      )

      is Right -> host.postNotification(1914586064,
        ConfigurableLambda(5)
      )
    }
    return result
  }
}
