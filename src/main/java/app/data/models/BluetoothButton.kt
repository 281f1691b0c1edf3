package app.data.models

import kotlinx.serialization.Serializable

/**
 * Both properties have defaults, so either may be absent when decoded.
 */
@Serializable
data class BluetoothButton constructor(val serialNumber: String? = null, val type: ButtonType = ButtonType.VBTTN) {
}
