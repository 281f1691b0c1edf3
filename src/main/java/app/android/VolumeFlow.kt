/*
 * Streams notification-stream volume levels into a producer scope through a kind-2 StateReceiver
 * registered for the volume-changed broadcast action, and unregisters it when the scope closes.
 */
package app.android

import android.content.Context
import android.content.IntentFilter
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class VolumeFlow(private val context: Context) {
  suspend fun collect(scope: ProducerScope<Int>) {
    val stateReceiver = StateReceiver(scope, 2)
    context.registerReceiver(
      stateReceiver,
      IntentFilter("android.media.VOLUME_CHANGED_ACTION")
    )
    scope.awaitClose {
      context.unregisterReceiver(stateReceiver)
    }
  }
}
