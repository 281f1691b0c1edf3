/*
 * Wraps a Long id in an inline value class that serializes as the bare number and can be written
 * to a Parcel.
 */
package app.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
@Parcelize
value class LongId(val value: Long): Parcelable {

    override fun toString(): String = "Id(value=$value)"
}
