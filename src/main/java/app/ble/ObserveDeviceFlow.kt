/*
 * Turns the Bluetooth state flow into a callback flow and passes each emitted integer to the
 * service's task handler.
 */
package app.ble

import app.android.BluetoothStateFlow
import com.belvitra.core.common.services.BluetoothLeService
import kotlinx.coroutines.flow.callbackFlow

suspend fun ObserveDeviceFlow(service: BluetoothLeService) {
    callbackFlow<Int> { BluetoothStateFlow(service).collect(this) }
        .collect { service.handleTask(it) }
}
