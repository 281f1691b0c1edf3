/*
 * Holds the optional timestamp from a bulk check-in; UtcDateCodec handles every Date here, and an
 * absent key leaves it null.
 */
@file:UseSerializers(UtcDateCodec::class)

package app.data.models

import app.codec.UtcDateCodec
import kotlinx.serialization.SerialName
import kotlinx.serialization.UseSerializers
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
data class BulkCheckInResult (
    @SerialName("activity_updated_at_before")
    val activityUpdatedAtBefore: Date? = null
)
