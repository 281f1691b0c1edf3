/*
 * The given duration is kept only when adjustableGPSTrackingFrequency is true; a null
 * organisation, features or flag yields 2 minutes.
 */
package app.activity

import app.data.models.UserPreferences
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

class DefaultDurationLambda : suspend (Duration, UserPreferences) -> Duration {
    override suspend fun invoke(duration: Duration, preferences: UserPreferences): Duration =
        when {
            preferences.organisation?.features?.adjustableGPSTrackingFrequency != true -> 2.minutes
            else -> duration
        }
}
