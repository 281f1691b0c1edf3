/*
 * Builds the tasks ViewState during composition from the planned and favourite repository flows
 * plus three remembered states: load, deleteState and fetchActivity. A LaunchedEffect runs
 * DeleteActivity whenever load holds a LoadingState and writes its result back into load. The load
 * callback waits for that write before resolving an id with FindActivityById, and handleEvent
 * consumes the activity that was found.
 */
package app.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import app.state.CancelAction
import app.state.ConnectionDisconnected
import app.state.ConnectionState
import app.state.GhsStatusLoaded
import app.state.LoadState
import app.state.LoadingState
import app.state.SaveAction
import kotlinx.coroutines.flow.first
import app.activity.FilterStore
import app.activity.FilterStore as PlannedTasksRepository
import app.activity.ResumeState
import app.activity2.ActivitySyncer
import app.data.models.Activity2
import kotlin.jvm.internal.MutablePropertyReference0Impl
import kotlin.reflect.KProperty

class JourneyInteractor(
    val activityService: ActivitySyncer,
    val favouriteTasksRepository: FilterStore,
    val currentTaskRepository: ResumeState,
    val plannedTasksRepository: PlannedTasksRepository
) {

    /**
     * The tasks state (what TasksViewModel shows): the planned and favourite tasks as their
     * repositories hold them, loaded from the server when first shown and on each refresh
     * ([DeleteActivity]); an activity asked for by id is looked up among the planned ones
     * ([FindActivityById]) once they are loaded, and opened once.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun initialize(): ViewState {
        val planned by plannedTasksRepository.state.collectAsState()
        val favourites by favouriteTasksRepository.state.collectAsState()
        // Starts as LoadingState(false), so the first composition triggers a load that is not a
        // refresh.
        var load by remember { mutableStateOf<LoadState>(LoadingState(false)) }
        var deleteState by remember { mutableStateOf<ConnectionState>(ConnectionDisconnected) }
        var fetchActivity by remember { mutableStateOf<SaveAction>(CancelAction) }
        // Keyed on load: writing the result back changes the key and relaunches the effect, which
        // then does nothing because the value is no longer a LoadingState. Example: refresh sets
        // LoadingState(true), so refreshing is true and becomes cascade true, and both
        // repositories use fetchCapped instead of their timeout.
        LaunchedEffect(load) {
            (load as? LoadingState)?.let { load = DeleteActivity(this@JourneyInteractor).invokeSuspend(it.refreshing) as LoadState }
        }
        return ViewState(
            planned as List<Activity2>?,
            (favourites as List<Activity2>?).orEmpty(),
            load,
            deleteState,
            fetchActivity,
            load = { id ->
                if (id != null) {
                    // Suspends until load leaves LoadingState, so the lookup sees the planned list
                    // after it has loaded.
                    snapshotFlow { load }.first { it !is LoadingState }
                    fetchActivity = FindActivityById(id.value, this).invokeSuspend() as SaveAction
                }
            },
            refresh = { load = LoadingState(true) },
            handleEvent = { produce ->
                (fetchActivity as? GhsStatusLoaded)?.let {
                    // Cleared before the event is produced, so one found activity yields only one
                    // OnViewEvent.
                    fetchActivity = CancelAction
                    produce(OnViewEvent(it.value as Activity2))
                }
            },
            dismissError = { deleteState = ConnectionDisconnected },
        )
    }

    /**
     * Indices follow declaration order: 0 is load, 1 is deleteState and 2 is fetchActivity;
     * CollectStateEffect reads index 0.
     */
    companion object {
        // References of the delegated local state properties
        @JvmField
        val properties: Array<KProperty<*>> = arrayOf(
            MutablePropertyReference0Impl(JourneyInteractor::class.java, "load", "<v#0>", 0),
            MutablePropertyReference0Impl(JourneyInteractor::class.java, "deleteState", "<v#4>", 0),
            MutablePropertyReference0Impl(JourneyInteractor::class.java, "fetchActivity", "<v#5>", 0)
        )
    }
}
