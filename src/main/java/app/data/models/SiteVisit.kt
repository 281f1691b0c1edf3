@file:UseSerializers(UtcDateCodec::class, VisitStatusSerializer::class)

package app.data.models

import android.os.Parcelable
import app.codec.UtcDateCodec
import java.util.Date
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

/**
 * A visit to a site: scheduled, then checked in and out (SiteApi.checkIn / checkOut answer with
 * one).
 */
@Parcelize
@Serializable
data class SiteVisit(
    val id: SiteId,
    val status: VisitStatus = VisitStatus.SCHEDULED,
    @SerialName("checked_in_at") val checkedInAt: Date? = null,
    @SerialName("checked_out_at") val checkedOutAt: Date? = null,
    @SerialName("created_at") val createdAt: Date,
    @SerialName("updated_at") val updatedAt: Date,
) : Parcelable
