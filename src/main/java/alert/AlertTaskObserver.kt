package alert

import alert.countdown.SyncScheduledEvent
import com.belvitra.tracking.alert.AlertViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull

/** Sends the alert countdown each time the tracking service schedules its next sync (the current task's next sync time). */
class AlertTaskObserver(
    private val viewModel: AlertViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.currentTaskRepository.nextSyncTime.filterNotNull().collect { viewModel.eventModel.send(SyncScheduledEvent(it)) }
    }
}
