/*
 * PairingEvent holding one ScannedDevice; equality compares that device.
 */
package app.pairing.ui

import app.alert2.ScannedDevice

data class OnPairDevice(val scannedDevice: ScannedDevice) : PairingEvent
