package app.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The code of a GHS API error (GHSError.errorCode), as the server names it.
 */
@Serializable
enum class ActivityStatus {
   UNKNOWN,

   @SerialName("activity_ongoing")
   ACTIVITY_ONGOING;
}
