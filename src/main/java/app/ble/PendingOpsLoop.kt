package app.ble

import com.belvitra.core.common.services.BluetoothLeService
import kotlinx.coroutines.delay

// Runs the most recently queued GATT operation, then waits before the next one.
suspend fun PendingOpsLoop(service: BluetoothLeService) {
    while (true) {
        service.writeQueue.let { queue ->
            if (queue.isNotEmpty()) queue.removeLast() else null
        }?.invoke(service)
        // Spacing starts at most one queued operation every 1.1 seconds.
        delay(1100L)
    }
}
