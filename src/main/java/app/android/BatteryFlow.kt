/*
 * Streams battery level percentages into a producer scope by registering a kind-0 StateReceiver
 * for battery-changed broadcasts and unregistering it when the scope closes.
 */
package app.android

import android.content.Context
import android.content.Intent.ACTION_BATTERY_CHANGED
import android.content.IntentFilter
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class BatteryFlow(private val context: Context) {
  suspend fun collect(scope: ProducerScope<Int>) {
    val stateReceiver = StateReceiver(scope, 0)
    context.registerReceiver(
      stateReceiver,
      IntentFilter(ACTION_BATTERY_CHANGED)
    )
    // awaitClose suspends until the channel is closed or cancelled, keeping the receiver
    // registered for that whole time.
    scope.awaitClose {
      context.unregisterReceiver(stateReceiver)
    }
  }
}
