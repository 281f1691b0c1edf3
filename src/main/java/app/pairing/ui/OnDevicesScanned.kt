/*
 * PairingEvent that keeps a reference to the scan result list, not a copy.
 */
package app.pairing.ui

import app.alert2.ScannedDevice

data class OnDevicesScanned(
        val scannedDevices: ArrayList<ScannedDevice>
) : PairingEvent
