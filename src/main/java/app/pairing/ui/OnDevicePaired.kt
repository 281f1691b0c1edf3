/*
 * PairingEvent holding one BleDevice, with equals and hashCode taken from it.
 */
package app.pairing.ui

import app.alert2.BleDevice

data class OnDevicePaired(
        val bleDevice: BleDevice
): PairingEvent
