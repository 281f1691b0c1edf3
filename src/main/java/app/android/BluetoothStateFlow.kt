/*
 * Streams Bluetooth adapter state values into a producer scope through a kind-1 StateReceiver
 * registered for adapter state-change broadcasts, and unregisters it when the scope's channel
 * closes.
 */
package app.android

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.IntentFilter
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Bluetooth adapter state as `BluetoothAdapter.STATE_*` values:
 * OFF, ON, TURNING_ON, TURNING_OFF.
 */
class BluetoothStateFlow(private val context: Context) {
    suspend fun collect(scope: ProducerScope<Int>) {
        val bluetoothState = StateReceiver(scope, 1)
        context.registerReceiver(
            bluetoothState,
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED),
        )
        // Suspending here keeps collect running while broadcasts arrive; the unregister runs only
        // on close or cancellation.
        scope.awaitClose {
            context.unregisterReceiver(bluetoothState)
        }
    }
}
