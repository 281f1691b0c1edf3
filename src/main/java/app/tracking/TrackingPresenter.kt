package app.tracking

import androidx.compose.runtime.State
import app.CurrentTaskRepository
import app.UserPreferencesRepository
import app.activity.MergeState
import app.activity2.ActivityDispatcher
import app.activity2.LoadLatestTaskUseCase
import app.data.models.Activity2
import app.data.models.ActivityState
import app.data.models.Location2
import app.location.LocationLookup
import app.state.ConnectionError
import app.state.ConnectionIdle
import app.state.ConnectionState
import arrow.core.Either
import java.util.Date
import javax.inject.Inject
import kotlin.jvm.internal.PropertyReference0Impl
import kotlin.reflect.KProperty
import kotlin.time.Duration

/**
 * What the tracking service's tracking presenter (SettingsEvent, index 4) reads and runs: the
 * tracked activity, its activity type, the user's preferences (a paired panic button), where the
 * user is, and the tracking screen's actions on the activity, each sent to the server
 * (ActivityDispatcher) and answered with where the request stands.
 */
class TrackingPresenter @Inject constructor(
    val activityStore: CurrentTaskRepository,
    val accountStore: UserPreferencesRepository,
    private val dispatcher: ActivityDispatcher,
    private val loadLatestTask: LoadLatestTaskUseCase,
    val locationLookup: LocationLookup,
    /** The activity type of the tracked activity, following it. */
    val trackingSource: MergeState,
) {
    /** Home safe: the activity as the server has it now (FinishTimer). */
    suspend fun finish(b: Boolean): ConnectionState = loadLatestTask.loadLatestTask().answer()

    /** Moves the finish time later by [duration], on the server. */
    suspend fun extendFinish(duration: Duration): ConnectionState =
        dispatcher.updateCurrentActivity { it.copy(finishTime = it.finishTime.plus(duration)) }.answer()

    /** Moves the finish time of the activity that [activityState] holds later, on this device only. */
    fun extendLocal(activityState: State<*>): suspend (Duration) -> ConnectionState = { duration ->
        (activityState.value as Activity2?)?.let { activity ->
            activityStore.update(activity.copy(finishTime = activity.finishTime.plus(duration)))
        }
        ConnectionIdle
    }

    /** Sets the activity's status where the user is (a raised panic). */
    suspend fun sync(pair: Pair<ActivityState, Location2?>): ConnectionState =
        dispatcher.updateCurrentActivity { it.copy(_status = pair.first) }.answer()

    suspend fun setTargetTime(duration: Duration): ConnectionState =
        dispatcher.updateCurrentActivity { it.copy().apply { setFinishTime(duration) } }.answer()

    suspend fun saveStatus(state: ActivityState): ConnectionState =
        dispatcher.updateCurrentActivity { it.copy(_status = state) }.answer()

    private fun Date?.plus(duration: Duration) = this?.let { Date(it.time + duration.inWholeMilliseconds) }

    private fun Either<com.belvitra.core.data.endpoints.Error, *>.answer(): ConnectionState = fold({ ConnectionError(it) }, { ConnectionIdle })
    companion object {
        /** The states of the six actions, read as delegated properties of the presenter's state. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(
            PropertyReference0Impl(TrackingPresenter::class.java, "finish", "<v#0>", 0),
            PropertyReference0Impl(TrackingPresenter::class.java, "extendTimer", "<v#1>", 0),
            PropertyReference0Impl(TrackingPresenter::class.java, "extendLocalTimer", "<v#2>", 0),
            PropertyReference0Impl(TrackingPresenter::class.java, "syncCurrentActivity", "<v#3>", 0),
            PropertyReference0Impl(TrackingPresenter::class.java, "setTargetTime", "<v#4>", 0),
            PropertyReference0Impl(TrackingPresenter::class.java, "saveStatus", "<v#5>", 0),
        )
    }
}
