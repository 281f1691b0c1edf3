package app.selrera

import app.ble2.BleDeviceState

/**
 * The Flic button service's state (FlicBinder.statusLazy): the paired button, whether there is one
 * and the user keeps it connected ([enabled]), whether the user wants an alert when its connection is lost
 * ([alertConnectivity]), and its connection.
 */
data class ButtonState(
    @JvmField val button: BleDeviceState?,
    @JvmField val enabled: Boolean,
    @JvmField val alertConnectivity: Boolean,
    @JvmField val connected: Boolean,
    @JvmField val connecting: Boolean,
)
