/*
 * With no activity type this gives 2 minutes. An editable type with a cached frequency uses the
 * cache.
 */
package app.activity

import app.data.models.ActivityType
import app.data.models.UserPreferences
import arrow.core.raise.nullable
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

class DurationLookupLambda : suspend (ActivityType?, UserPreferences) -> Duration {
    override suspend fun invoke(activityType: ActivityType?, prefs: UserPreferences): Duration {
        if (activityType == null) return 2.minutes

        // A failed ensure, a null id or a cache miss yields null, so defaultGPSFrequencySeconds is
        // used: 30 gives 30 seconds.
        return nullable {
            ensure(activityType.isGPSFrequencyEditable)
            prefs.gpsTrackingFrequencyCache[ensureNotNull(activityType.id)]
        } ?: activityType.defaultGPSFrequencySeconds.seconds
    }
}
