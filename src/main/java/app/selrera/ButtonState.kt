package app.selrera

import app.ble2.BleDeviceState

/**
 * The Flic button's state (the pairing view model's, and the button service's
 * FlicBinder.statusLazy): the paired button and its connection (ready for its presses, pressed
 * now), whether a scan for one runs and what starts or stops it, the user's settings (keep it
 * connected, [isActive]; be alerted when its connection is lost, [duringAlerts]) and what changes
 * them, and what unpairs it.
 */
data class ButtonState(
    val button: BleDeviceState?,
    val isScanning: Boolean,
    val isConnected: Boolean,
    val isConnecting: Boolean,
    val isActive: Boolean,
    val duringAlerts: Boolean,
    val onScanClick: () -> Unit,
    val isReady: Boolean,
    val isPressed: Boolean,
    val onActiveChange: (Boolean) -> Unit,
    val onDuringAlertsChange: (Boolean) -> Unit,
    val onDeleteClick: () -> Unit,
)
