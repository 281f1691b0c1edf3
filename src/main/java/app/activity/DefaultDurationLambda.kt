package app.activity

import app.data.models.Organisation
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

class DefaultDurationLambda : suspend (Duration, Organisation?) -> Duration {
    override suspend fun invoke(duration: Duration, organisation: Organisation?): Duration =
        when {
            // A null organisation, null features or a false flag all force two minutes.
            organisation?.features?.adjustableGPSTrackingFrequency != true -> 2.minutes
            else -> duration
        }
}
