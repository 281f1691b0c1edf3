/*
 * When run, passes the TrackingState current at that moment a COMPLETE FinishResult located at the
 * loaded result's data.
 */
package app.tracking.ui

import androidx.compose.runtime.MutableState
import app.common.LoadedResult
import app.data.models.ActivityState
import app.data.models.Location2
import app.tracking.FinishResult
import app.tracking.TrackingState
import kotlinx.coroutines.CoroutineScope

class AlertCompleteJob(
    private val action: LoadedResult<*>,
    private val dialogState: MutableState<TrackingState>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The cast throws if action.data is null or is not a Location2.
        dialogState.value.perform(
            FinishResult(
                state = ActivityState.COMPLETE,
                location = action.data as Location2,
            ),
        )
    }
}
