package app.calnolin.ui

import io.sentry.android.core.internal.util.c_2
import kotlin.jvm.internal.MutablePropertyReference0Impl
import kotlin.reflect.KProperty
import app.location.LocationLookup
import app.activity.ActionSource
import app.activity.ItemSource
import status.SaveAction
import app.activity2.ActivityLocationUpdater
import app.activity2.ActivityTracker
import app.activity2.TaskSyncHandler

/**
 * Holds the repositories and location lookup that StartLocationFetch and StartTaskResolver read
 * through owner.
 */
class StartDependencies(
    val contextDelegate: LocationLookup,
    val currentTaskRepository: ActionSource,
    val latestTaskRepository: ItemSource,
    val startTaskRepository: ActivityTracker,
    val startLocationRepository: ActivityLocationUpdater,
    val cancelTaskRepository: TaskSyncHandler
) {
    /**
     * Readers pick entries by position, with 0 for startLocationLoader and 1 for
     * latestActivityLoader. Reordering this array would make holder reads return another loader's
     * value.
     */
    companion object {
        /** Property references of the loaders kept as delegated state during the start flow. */
        @JvmField
        val loaderProperties: Array<KProperty<*>> = arrayOf(
            MutablePropertyReference0Impl(StartDependencies::class.java, "startLocationLoader", "<v#2>", 0),
            MutablePropertyReference0Impl(StartDependencies::class.java, "latestActivityLoader", "<v#3>", 0),
            MutablePropertyReference0Impl(StartDependencies::class.java, "startLoader", "<v#4>", 0),
            MutablePropertyReference0Impl(StartDependencies::class.java, "resumeLoader", "<v#5>", 0),
            MutablePropertyReference0Impl(StartDependencies::class.java, "startNewLoader", "<v#6>", 0)
        )

        /** Reads the current value of the start location loader from its delegate. */
        @JvmStatic
        fun readStartLocationLoader(holder: c_2): SaveAction =
            holder.m(null, loaderProperties[0]) as SaveAction
    }
}
