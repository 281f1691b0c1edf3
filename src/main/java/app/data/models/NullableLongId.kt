/*
 * The same wrapper as LongId but over a nullable Long, so an absent id serializes as null.
 */
package app.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
@Parcelize
value class NullableLongId(val value: Long?) : Parcelable {

    override fun toString(): String = "Id(value=$value)"
}
