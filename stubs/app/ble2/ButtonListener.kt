// Stand-in for the panic-button SDK's button listener (decompiled name app.ble2.ButtonListener; the
// SDK can't be had here, see stubs/La). The app subclasses it; a button calls it. Only the
// callbacks the app overrides, named as the app's code reads their arguments.
package app.ble2

abstract class ButtonListener {
    /**
     * A click, double click or hold. [active] is set for an event the button queued while it was
     * out of reach (sent late); [released] for the last of those.
     */
    open fun onButtonEvent(
        device: BleDeviceState?, active: Boolean, released: Boolean, timestamp: Long,
        singleClick: Boolean, doubleClick: Boolean, hold: Boolean,
    ) = Unit

    /** The button went up ([released]) or down ([success]). */
    open fun onButtonPressChanged(
        device: BleDeviceState?, pressed: Boolean, active: Boolean, timestamp: Long, released: Boolean, success: Boolean,
    ) = Unit

    /** The button's battery level, which it reports now and then. */
    open fun onBatteryLevel(device: BleDeviceState?, event: BatteryLevelEvent) = Unit

    open fun onConnected(device: BleDeviceState?) = Unit

    open fun onDisconnected(device: BleDeviceState?) = Unit

    /** A connection attempt ended without a connection (the SDK's reason code). */
    open fun onConnectAttemptEnded(device: BleDeviceState?, reason: Int, secondsTaken: Int) = Unit
}

/** A battery report of a button (the SDK's battery level object), here already in percent. */
class BatteryLevelEvent(val batteryLevel: Int) {
    fun percentage() = batteryLevel
}
