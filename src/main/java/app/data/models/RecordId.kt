package app.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A shared mobile device's id; on the wire it is the bare long.
 */
@JvmInline
@Serializable
@SerialName("com.belvitra.core.data.models.SharedMobileDevice.Id")
value class RecordId(val value: Long) {
    override fun toString(): String = "Id(value=$value)"
}
