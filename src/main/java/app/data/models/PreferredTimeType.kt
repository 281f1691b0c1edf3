package app.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How an activity's time runs (Activity2.countdownType, ActivityType.preferredTimeType): a
 * countdown to a finish time, or manual check-ins at an interval.
 */
@Serializable
enum class PreferredTimeType {
    @SerialName("countdown")
    COUNTDOWN,

    @SerialName("manual")
    MANUAL;
}
