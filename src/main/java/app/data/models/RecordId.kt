package app.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A shared mobile device's id; on the wire it is the bare long.
 */
@JvmInline
@Parcelize
@Serializable
@SerialName("com.belvitra.core.data.models.SharedMobileDevice.Id")
value class RecordId(val value: Long) : Parcelable {
    override fun toString(): String = "Id(value=$value)"
}
