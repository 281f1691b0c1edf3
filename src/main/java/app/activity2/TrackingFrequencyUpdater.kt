/*
 * Changes the tracking frequency by first posting a TRACKING_FREQUENCY_CHANGE event for the
 * current activity, then saving the new value to user preferences only if that post succeeds. The
 * previous value is read from trackingFrequencyRepository, while the new one is written to
 * userPreferencesRepository.
 */
package app.activity2

import app.activity.ActionSource
import app.activity.SessionStore
import app.activity.SyncState
import app.data.models.Event
import app.data.models.NotificationType
import app.data.models.ParentType
import app.ctrl.TaggedWrapper
import arrow.core.Either
import com.belvitra.core.data.endpoints.Error
import com.belvitra.core.data.endpoints.Success
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlin.time.Duration
import kotlin.time.DurationUnit

class TrackingFrequencyUpdater(
    private val currentTaskRepository: ActionSource,
    private val trackingApi: TaggedWrapper,
    private val json: Json,
    private val userPreferencesRepository: SessionStore,
    private val trackingFrequencyRepository: SyncState
) {
    suspend operator fun invoke(frequency: Duration): Either<Error, Success> {
        val oldTrackingFrequency = trackingFrequencyRepository.flow.value.toLong(DurationUnit.SECONDS)
        // Both values are in whole seconds, so going from one minute to 30 seconds sends the
        // message {"old_value":60,"new_value":30}.
        val meta = mapOf(
            "old_value" to oldTrackingFrequency,
            "new_value" to frequency.toLong(DurationUnit.SECONDS)
        )

        // Null when no activity is current or it has no id, and the event is still sent with that
        // null parent.
        val activityId = currentTaskRepository.state.value?.id?.value
        val either = trackingApi.loadData(
            Event(
                ParentType.ACTIVITY,
                parentId = activityId,
                notificationType = NotificationType.TRACKING_FREQUENCY_CHANGE,
                message = json.encodeToString(meta)
            )
        )

        if (either is Either.Right) {
            userPreferencesRepository.runWith { it.copy(trackingFrequency = frequency) }
        }

        return either
    }
}
