package app.ble

import app.android.BluetoothStateFlow
import com.belvitra.core.common.services.BluetoothLeService

private suspend inline fun ObserveDeviceFlow(service: BluetoothLeService) {
    // Suspends until the flow ends or is cancelled, handling states in order.
    app.android.BluetoothStateFlow()
        .collect { service.handleTask(it) }
}
