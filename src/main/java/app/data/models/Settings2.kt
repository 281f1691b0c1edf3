/*
 * Serializable settings in which every property has a default, so input lacking any of these keys
 * still decodes. The alert resume delay is stored as whole minutes and exposed as a Duration.
 */
package app.data.models

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.serialization.Serializable

@Serializable
data class Settings2(
    val allowedAlertResumeDelayInMinutes: Int? = null,
    val shouldTrackEvents: Boolean = false,
    val checkInsConfig: CheckInsConfig = CheckInsConfig()
) {
    /**
     * Null minutes stay null, and 15 gives a Duration of 15 minutes.
     */
    fun getAllowedAlertResumeDelay(): Duration? = allowedAlertResumeDelayInMinutes?.toDuration(
        DurationUnit.MINUTES
    )

    override fun toString(): String =
        "Settings(allowedAlertResumeDelayInMinutes=$allowedAlertResumeDelayInMinutes, " +
            "shouldTrackEvents=$shouldTrackEvents, checkInsConfig=$checkInsConfig)"
}
