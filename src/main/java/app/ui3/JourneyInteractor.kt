package app.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.activity.FilterStore
import app.activity.FilterStore as PlannedTasksRepository
import app.activity.ResumeState
import app.activity2.ActivitySyncer
import app.data.models.Activity2
import kotlin.jvm.internal.MutablePropertyReference0Impl
import kotlin.reflect.KProperty

/**
 * This bundles the sync service and the three repositories the journey actions read and clear.
 */
class JourneyInteractor(
    val activityService: ActivitySyncer,
    val favouriteTasksRepository: FilterStore,
    val currentTaskRepository: ResumeState,
    val plannedTasksRepository: PlannedTasksRepository
) {

    /**
     * The tasks state (what TasksViewModel shows): the planned and favourite tasks as their
     * repositories hold them.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun initialize(): ViewState {
        val planned by plannedTasksRepository.state.collectAsState()
        val favourites by favouriteTasksRepository.state.collectAsState()
        return ViewState(planned as List<Activity2>?, (favourites as List<Activity2>?).orEmpty())
    }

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
