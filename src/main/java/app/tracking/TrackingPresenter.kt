package app.tracking

import app.CurrentTaskRepository
import app.UserPreferencesRepository
import app.activity.MergeState
import app.location.LocationLookup
import javax.inject.Inject
import kotlin.jvm.internal.PropertyReference0Impl
import kotlin.reflect.KProperty

/**
 * What the tracking service's tracking presenter (SettingsEvent, index 4) reads and runs: the
 * tracked activity, its activity type, the user's preferences (a paired panic button), where the
 * user is, and the stores and use cases of the tracking screen's actions on the activity
 * ([timers]: SaveStatus, ExtendLocalTimer, ExtendFinishTime, FinishTimer, SyncCurrentActivity,
 * SetTargetTime), each answered with where the request stands.
 */
class TrackingPresenter @Inject constructor(
    val activityStore: CurrentTaskRepository,
    val accountStore: UserPreferencesRepository,
    val timers: TimerRepositories,
    val locationLookup: LocationLookup,
    /** The activity type of the tracked activity, following it. */
    val trackingSource: MergeState,
) {
    companion object {
        /** The states of the six actions, read as delegated properties of the presenter's state, in TrackingState's order. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(
            PropertyReference0Impl(TrackingPresenter::class.java, "saveStatus", "<v#0>", 0),
            PropertyReference0Impl(TrackingPresenter::class.java, "extendTimer", "<v#1>", 0),
            PropertyReference0Impl(TrackingPresenter::class.java, "extendLocalTimer", "<v#2>", 0),
            PropertyReference0Impl(TrackingPresenter::class.java, "syncCurrentActivity", "<v#3>", 0),
            PropertyReference0Impl(TrackingPresenter::class.java, "finish", "<v#4>", 0),
            PropertyReference0Impl(TrackingPresenter::class.java, "setTargetTime", "<v#5>", 0),
        )
    }
}
