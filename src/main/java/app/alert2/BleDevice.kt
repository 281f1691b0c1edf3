package app.alert2

import kotlinx.serialization.Serializable

/**
 * Name and address of a Bluetooth LE device.
 *
 * @property name the name of the bluetooth device.
 * @property address the address of the bluetooth device.
 */

@Serializable
data class BLEDevice(val name: String, val address: String)
