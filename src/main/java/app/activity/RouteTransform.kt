/*
 * Acts as a one-argument function whose behaviour is picked by kind. Kind 0 filters the owner
 * store's list and drops each Activity2 whose id equals Id(offset). Kind 1 records a tracking
 * frequency for the current task's activity type in the given preferences. Any other kind gives
 * the activity the owner Date as its start time and, for the For subtype, moves its time target by
 * the offset.
 */
package app.activity

import app.activity2.TrackingFrequencyUpdater
import app.data.models.Activity2
import app.data.models.Id
import app.data.models.NullableLongId
import app.data.models.TimeSubtype
import app.data.models.UserPreferences
import arrow.core.raise.recover
import java.util.Date
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.nanoseconds

class RouteTransform(
    private val owner: Any,
    private val kind: Int,
    private val offset: Long,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> ((owner as FilterStore).value as Iterable<*>).filter { (it as Activity2).id != Id(offset) }
        1 -> {
            val snapshot = p1 as UserPreferences
            val src = owner as TrackingFrequencyUpdater
            val currentTask = src.currentTaskRepository.state.value
            // Without a current task or an activity type, the preferences come back unchanged.
            if (currentTask == null) snapshot else {
                val key = currentTask.activityType?.value?.let { NullableLongId(it) }
                if (key == null) snapshot else {
                    // The low bit of offset picks the unit and the rest is the amount: offset 7
                    // gives 3 ms, and offset 8 gives 4 ns.
                    val entry: Pair<NullableLongId?, Duration> = key to offsetAsDuration()
                    // Adding to the map replaces any entry that already has this key.
                    snapshot.copy(gpsTrackingFrequencyCache = snapshot.gpsTrackingFrequencyCache + entry)
                }
            }
        }
        else -> recover<Nothing?, Activity2?>({
            // A null activity is raised as null, which recover returns as the result.
            val activity = (p1 as Activity2?) ?: raise(null)
            val startTime = owner as Date
            when (activity.timeSubtype) {
                TimeSubtype.At -> activity.copy(startTime = startTime)
                TimeSubtype.For -> {
                    val activity2 = activity.copy(startTime = startTime)
                    // When there is no time target, null is passed on.
                    activity2.setTimeTarget(activity2.getTimeTarget()?.plus(offsetAsDuration()))
                    activity2
                }
            }
        }) { it }
    }

    // For kinds 1 and 2 the offset holds the raw value of a Duration.
    private fun offsetAsDuration(): Duration =
        if ((offset and 1L) == 0L) (offset shr 1).nanoseconds else (offset shr 1).milliseconds
}
