package effects

import android.content.Context
import app.activity2.ActivityDispatcher
import app.data.models.ActivityState
import app.flow2.Reducer
import app.silent.ui.FinishHolder
import app.ui5.PanicScheduler
import dagger.hilt.android.qualifiers.ApplicationContext
import events.TrackingEvent
import java.util.Date
import javax.inject.Inject

/**
 * What the alert screen's events do: a panic is raised through PanicWorker (sent once there is a
 * network); finishing ends the activity as cancelled through the panic handler (check-ins synced
 * first) and, once the server has it, gives [TrackingEvent.Finished]; resuming sets the activity
 * active again, due [TrackingEvent.Resume.duration] from now. A finish or resume the server refuses
 * leaves the screen as it is, to try again.
 */
class AlertSideEffects @Inject constructor(
    @ApplicationContext private val context: Context,
    private val finish: FinishHolder,
    private val activityDispatcher: ActivityDispatcher,
) : Reducer<Any, Any> {
    override suspend fun reduce(event: Any, state: Any): Any? = when (event) {
        TrackingEvent.Panic -> PanicScheduler.schedulePanic(context, ActivityState.PANIC).let { null }
        TrackingEvent.Finish -> finish.finisher.handleActivityPanic(ActivityState.CANCELLED, null).fold({ null }, { TrackingEvent.Finished })
        is TrackingEvent.Resume -> activityDispatcher.updateCurrentActivity {
            it.copy(_status = ActivityState.ACTIVE, finishTime = Date(System.currentTimeMillis() + event.duration.inWholeMilliseconds))
        }.let { null }
        else -> null
    }
}
