/*
 * Has the service's panic-button device manager send a check-in.
 */
package app.ble

import com.belvitra.core.common.services.BluetoothLeService

suspend fun DeviceManagerInitJob(service: BluetoothLeService) {
    with(service.panicButtonDeviceManager) {
        sendCheckIn()
    }
}
