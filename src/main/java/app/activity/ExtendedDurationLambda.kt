/*
 * reducedTracking true forces 15 minutes; a null activity or a false flag keeps the given
 * duration.
 */
package app.activity

import app.data.models.Activity2
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

class ExtendedDurationLambda : suspend (Duration, Activity2?) -> Duration {
    override suspend fun invoke(duration: Duration, activity: Activity2?): Duration = when {
        activity?.reducedTracking == true -> 15.minutes
        else -> duration
    }
}
