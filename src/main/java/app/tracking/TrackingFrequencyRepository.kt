package app.tracking

import app.CurrentTaskRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * How often the tracked activity is located and checked in: the activity's tracking frequency,
 * five minutes when it gives none.
 */
class TrackingFrequencyRepository @Inject constructor(currentTask: CurrentTaskRepository, scope: CoroutineScope) {
    val frequency: StateFlow<Duration> = currentTask.getState().map { it.frequency() }
        .stateIn(scope, SharingStarted.Eagerly, currentTask.getState().value.frequency())

    val trackingFrequencyFlow: StateFlow<Duration> get() = frequency

    private fun app.data.models.Activity2?.frequency() = this?.initialTrackingFrequencySeconds?.seconds ?: 5.minutes
}
