package app.events

import app.data.models.ActivityState
import app.tracking.CancelEvent
import app.tracking.FinishResult
import app.tracking.ResultEvent
import app.tracking.TrackingAction
import app.tracking.TrackingPresenter
import app.ui5.Action
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * What the tracking state's perform does with each TrackingAction: runs the presenter's action
 * for it, in TrackingState's order. Finishing (FinishResult, home safe) and a help call (the SOS,
 * which first looks up where the user is) set the activity's status through the panic handler
 * (SyncCurrentActivity); CancelEvent saves the panic status, as the other version's reducer sends it.
 */
class TrackingEventHandler(
    private val scope: CoroutineScope,
    private val saveStatus: Action,
    private val extendTimer: Action,
    private val extendLocalTimer: Action,
    private val sync: Action,
    private val finish: Action,
    private val setTargetTime: Action,
    private val presenter: TrackingPresenter,
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (val action = input as TrackingAction) {
            is TrackingAction.ExtendBy -> extendTimer(action.duration)
            is TrackingAction.ExtendLocal -> extendLocalTimer(action.duration)
            is TrackingAction.SetTarget -> setTargetTime(action.duration)
            is TrackingAction.SaveStatus -> saveStatus(action.status)
            is FinishResult -> finish(action.status to action.location)
            TrackingAction.HomeSafe -> finish(ActivityState.COMPLETE to null)
            TrackingAction.Help -> scope.launch { finish(ActivityState.PANIC to presenter.locationLookup.lookupCoordinates()) }
            CancelEvent -> saveStatus(ActivityState.PANIC)
            ResultEvent -> Unit
        }
    }
}
