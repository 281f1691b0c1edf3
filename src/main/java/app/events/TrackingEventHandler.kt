package app.events

import app.data.models.ActivityState
import app.tracking.TrackingAction
import app.tracking.TrackingPresenter
import app.ui5.Action
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * What the tracking state's perform does with each TrackingAction: runs the presenter's action
 * for it (a help call first looks up where the user is, and raises a panic there).
 */
class TrackingEventHandler(
    private val scope: CoroutineScope,
    private val finish: Action,
    private val extendFinish: Action,
    private val extendLocal: Action,
    private val sync: Action,
    private val setTargetTime: Action,
    private val saveStatus: Action,
    private val presenter: TrackingPresenter,
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        val action = input as TrackingAction
        when (action) {
            is TrackingAction.ExtendBy -> extendFinish(action.duration)
            is TrackingAction.ExtendLocal -> extendLocal(action.duration)
            is TrackingAction.SetTarget -> setTargetTime(action.duration)
            is TrackingAction.SaveStatus -> saveStatus(action.status)
            TrackingAction.HomeSafe -> finish(true)
            TrackingAction.Help -> scope.launch { sync(ActivityState.PANIC to presenter.locationLookup.lookupCoordinates()) }
        }
    }
}
