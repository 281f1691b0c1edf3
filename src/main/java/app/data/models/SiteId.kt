/*
 * Wraps a site's Long id as a serializable, parcelable inline value whose text form is
 * Id(value=…).
 */
package app.data.models

import android.os.Parcelable
import kotlin.jvm.JvmInline
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@JvmInline
@Serializable
value class SiteId(val value: Long) : Parcelable {

    override fun toString() = "Id(value=$value)"
}
