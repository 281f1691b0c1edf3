/*
 * Has the service's panic-button device manager send a button alert.
 */
package app.ble

import com.belvitra.core.common.services.BluetoothLeService

suspend fun DeviceManagerSyncJob(service: BluetoothLeService) {
    with(service.panicButtonDeviceManager) {
        sendButtonAlert()
    }
}
