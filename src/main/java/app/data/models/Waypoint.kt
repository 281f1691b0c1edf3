@file:UseSerializers(RouteStopTypeSerializer::class)

package app.data.models

import android.os.Parcelable
import app.codec.IsoDateCodec
import java.util.Date
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

/**
 * A stop of a journey: its start, a stop on the way, or its destination, with the mode used to
 * reach it.
 */
@Parcelize
@Serializable
data class Waypoint(
    val type: RouteStopType,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val address: String? = null,
    val mode: TravelMode,
    val note: String? = null,
    @SerialName("time_on_site") val timeOnSite: Int? = null,
    @SerialName("created_at") @Serializable(with = IsoDateCodec::class) val createdAt: Date = Date(),
    val id: Long? = null,
    val leg: Leg? = null,
) : Parcelable
