/*
 * Drives the pre-start flow through five Compose state holders, each advanced by a LaunchedEffect
 * keyed on that holder's current value. The publish callback in the returned StartState writes a
 * trigger value (ActionWithRecord, CancelAction or ConnectionLoading) into a holder. The matching
 * effect then runs a job and writes the job's result back, which changes the key and ends that
 * step. The jobs receive this class for its injected repositories, and some also receive the
 * holders themselves. The companion's property array is read by index, so its order must be kept.
 */
package app.calnolin.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.data.models.Location2
import app.state.ActionWithRecord
import app.state.CancelAction
import app.state.ConnectionDisconnected
import app.state.ConnectionLoading
import app.state.ConnectionState
import kotlin.jvm.internal.MutablePropertyReference0Impl
import kotlin.reflect.KProperty
import app.location.LocationLookup
import app.activity.ActionSource
import app.LatestTaskRepository as ItemSource
import app.state.SaveAction
import javax.inject.Inject
import app.activity2.ActivityLocationUpdater
import app.activity2.ActivityTracker
import app.activity2.TaskSyncHandler

/**
 * Holds only injected collaborators; the flow state lives in the composition created by state().
 */
class StartDependencies @Inject constructor(
    val contextDelegate: LocationLookup,
    val currentTaskRepository: ActionSource,
    val latestTaskRepository: ItemSource,
    val startTaskRepository: ActivityTracker,
    val startLocationRepository: ActivityLocationUpdater,
    val cancelTaskRepository: TaskSyncHandler
) {
    /**
     * The start step of the pre-start (PreStartViewModel's vehicle state). It fetches the start
     * location at once (or takes the one the user chose); an accurate one starts the activity
     * (StartLocationCollector), as OnStartActivity does. Starting while another activity is under
     * way loads that one, which OnLoadingDone resumes and OnRetry cancels to start this one.
     */
    @Composable
    fun state(): StartState {
        // Starts as ActionWithRecord(Unit), so the first composition fetches a start location
        // without any event.
        val startLocationLoader = remember { mutableStateOf<SaveAction>(ActionWithRecord(Unit)) }
        // Stays at CancelAction until something writes ActionWithRecord; StartActivityJob and
        // StartTaskResolver receive this holder.
        val latestActivityLoader = remember { mutableStateOf<SaveAction>(CancelAction) }
        val startLoader = remember { mutableStateOf<SaveAction>(CancelAction) }
        // Typed as ConnectionState rather than SaveAction, because ConnectionLoading carries the
        // Boolean that ToggleUpdateJob needs.
        val resumeLoader = remember { mutableStateOf<ConnectionState>(ConnectionDisconnected) }
        val startNewLoader = remember { mutableStateOf<SaveAction>(CancelAction) }
        // Reading the value during composition subscribes to it, so a write recomposes and
        // relaunches the effect with the new key.
        val location = startLocationLoader.value
        LaunchedEffect(location) {
            if (location is ActionWithRecord) {
                // A Unit record, from OnRefresh or the first run, becomes null, so
                // StartLocationFetch asks contextDelegate; a Location2 from OnChooseLocationEvent
                // is wrapped as loaded without fetching.
                val chosen = mutableStateOf((location.record as? Location2))
                // Writing the result changes the key, which cancels this effect and starts one
                // that takes the else branch.
                startLocationLoader.value = StartLocationFetch(this@StartDependencies, chosen).fetchStartLocation()
            } else {
                // Runs for every value that is not ActionWithRecord, including a fetch result and
                // CancelAction from OnCancel.
                StartLocationCollector(startLocationLoader, startLoader).collect()
            }
        }
        val start = startLoader.value
        LaunchedEffect(start) {
            // Any other value, including the result written back here, leaves the effect idle, so
            // the job runs once per trigger.
            if (start is ActionWithRecord) startLoader.value = StartActivityJob(startLocationLoader, this@StartDependencies, latestActivityLoader).start() as SaveAction
        }
        val latest = latestActivityLoader.value
        LaunchedEffect(latest) {
            if (latest is ActionWithRecord) latestActivityLoader.value = RemoteLoadJob(this@StartDependencies).load() as SaveAction
        }
        val resume = resumeLoader.value
        LaunchedEffect(resume) {
            // resume.input must be a Boolean or the cast throws; OnLoadingDone supplies false.
            if (resume is ConnectionLoading) resumeLoader.value = ToggleUpdateJob(this@StartDependencies).update(resume.input as Boolean) as ConnectionState
        }
        val startNew = startNewLoader.value
        LaunchedEffect(startNew) {
            if (startNew is ActionWithRecord) {
                // Cancels the activity held in latestActivityLoader, then applies the loaded start
                // location; if either holder lacks a loaded value, the result is a GhsStatusError.
                startNewLoader.value = StartTaskResolver(latestActivityLoader, this@StartDependencies, startLocationLoader).resolveStartTask()
            }
        }
        // Rebuilt on each recomposition; publish writes to the holders, not to this snapshot. An
        // event that is not a FlowProvider fails the cast, and one matching no branch is ignored.
        return StartState(startLocationLoader.value, startLoader.value, latestActivityLoader.value, resumeLoader.value, startNewLoader.value) { event ->
            when (val action = event as FlowProvider) {
                OnRefresh -> startLocationLoader.value = ActionWithRecord(Unit)
                // CancelAction sends the location effect to its collector branch without fetching.
                OnCancel -> startLocationLoader.value = CancelAction
                is OnChooseLocationEvent -> startLocationLoader.value = ActionWithRecord(action.location)
                OnStartActivity.INSTANCE -> startLoader.value = ActionWithRecord(Unit)
                OnLoadingDone -> resumeLoader.value = ConnectionLoading(false)
                OnRetry -> startNewLoader.value = ActionWithRecord(Unit)
            }
        }
    }

    /**
     * readStartLocationLoader reads index 0, and StartTaskResolver reads index 1 for
     * latestActivityLoader, so reordering the array reads the wrong holder. Compose's State
     * getValue returns the holder's value whatever property is passed.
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
        fun readStartLocationLoader(holder: MutableState<*>): SaveAction =
            holder.getValue(null, loaderProperties[0]) as SaveAction
    }
}
