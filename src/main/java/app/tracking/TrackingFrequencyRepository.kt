package app.tracking

import app.activity.SyncState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

/**
 * How often the tracked activity is located and checked in, as the tracking service reads it: the
 * app's tracking frequency (SyncState: the current activity type's, or the organisation's two
 * minutes), two minutes until it is known.
 */
class TrackingFrequencyRepository @Inject constructor(frequencyState: SyncState, scope: CoroutineScope) {
    @Suppress("UNCHECKED_CAST")
    private val source = frequencyState.state as StateFlow<Duration?>

    val frequency: StateFlow<Duration> = source.filterNotNull().stateIn(scope, SharingStarted.Eagerly, source.value ?: 2.minutes)

    val trackingFrequencyFlow: StateFlow<Duration> get() = frequency
}
