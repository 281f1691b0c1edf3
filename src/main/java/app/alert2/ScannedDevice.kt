/*
 * Pairs a scanned Bluetooth device with its display name and signal strength.
 */
package app.alert2

import android.bluetooth.BluetoothDevice

data class ScannedDevice(
    val device: BluetoothDevice,
    val displayName: String,
    val rssi: Int,
)
