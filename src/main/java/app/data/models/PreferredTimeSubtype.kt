package app.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What a countdown counts to (Activity2.timeSubtype): a duration, or a time of day.
 */
@Serializable
enum class PreferredTimeSubtype {
    @SerialName("standard")
    STANDARD,

    @SerialName("time_of_day")
    TIME_OF_DAY;
}
