package app.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Decodes to null when the key is absent.
 */
@Serializable
data class BulkCheckInResult (
    @SerialName("activity_updated_at_before")
    val activityUpdatedAtBefore: Date? = null
)
