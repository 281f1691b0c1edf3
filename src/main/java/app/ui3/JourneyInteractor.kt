package app.ui3

import app.activity.FilterStore
import app.activity.PlannedTasksRepository
import app.activity.ResumeState
import app.activity2.ActivitySyncer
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
