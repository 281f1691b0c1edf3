/*
 * Serializable record of an optional serial number, read under the key serial_number, and a button
 * type that defaults to VBTTN.
 */
package app.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BluetoothButton constructor(@SerialName("serial_number") val serialNumber: String? = null, val type: ButtonType = ButtonType.VBTTN) {
}
