/*
 * Runs one countdown tick per call. Each call waits once and publishes a single value, so any
 * further ticks depend on the caller invoking it again.
 */
package alert.countdown

import recomposer.internal.ValueHolder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
* Waits one second, then updates [countdownLiveData] with the remaining time.
*/
public class CountdownTickLambda(
  private val alertState: AlertState2,
  private val countdownLiveData: ValueHolder<Duration>,
) : suspend CoroutineScope.() -> Unit {

  public override suspend fun invoke(scope: CoroutineScope) {
    delay(1.seconds.inWholeMilliseconds)

    // No scheduled sync shows as zero. A sync time already past gives a negative duration, which
    // is published as is.
    val duration: Duration = alertState.getRemainingTime() ?: Duration.ZERO

    countdownLiveData.value = duration
  }
}
