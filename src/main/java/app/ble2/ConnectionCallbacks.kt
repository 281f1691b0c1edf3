package app.ble2

import app.selrera.ButtonRepository

/**
 * The listener set on the paired button (variant 2, the one the app builds): it hands each of the
 * button's callbacks to every listener registered in [repository].
 */
class ConnectionCallbacks(private val repository: ButtonRepository, private val variant: Int) : ButtonListener() {
    override fun onButtonEvent(
        device: BleDeviceState?, active: Boolean, released: Boolean, timestamp: Long,
        singleClick: Boolean, doubleClick: Boolean, hold: Boolean,
    ) = repository.listeners.forEach { it.onButtonEvent(device, active, released, timestamp, singleClick, doubleClick, hold) }

    override fun onButtonPressChanged(
        device: BleDeviceState?, pressed: Boolean, active: Boolean, timestamp: Long, released: Boolean, success: Boolean,
    ) = repository.listeners.forEach { it.onButtonPressChanged(device, pressed, active, timestamp, released, success) }

    override fun onConnected(device: BleDeviceState?) = repository.listeners.forEach { it.onConnected(device) }

    override fun onDisconnected(device: BleDeviceState?) = repository.listeners.forEach { it.onDisconnected(device) }

    override fun onConnectAttemptEnded(device: BleDeviceState?, reason: Int, secondsTaken: Int) =
        repository.listeners.forEach { it.onConnectAttemptEnded(device, reason, secondsTaken) }
}
