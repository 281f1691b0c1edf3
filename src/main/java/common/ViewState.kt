package common

import androidx.compose.runtime.AbstractApplier
import androidx.compose.runtime.BroadcastFrameClock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Runs the composable presenter [present] (e.g. `homeDependencies::state`) in this view model's
 * scope and returns what it gives as a StateFlow: the first value is there as soon as this returns,
 * and each recomposition (a state the presenter read changed) sends the next. The presenter's
 * remember/LaunchedEffect live as long as the view model; they are disposed when it is cleared.
 */
fun <T> ViewModel.viewState(present: @Composable () -> T): StateFlow<T> =
    presentState(viewModelScope, EmptyCoroutineContext, present)

/** Runs the composable presenter [present] in [scope] on [context], as [viewState] does, until the scope ends. */
fun <T> presentState(scope: CoroutineScope, context: CoroutineContext, present: @Composable () -> T): StateFlow<T> {
    // A frame is sent as soon as the recomposer waits for one: presenters draw nothing.
    lateinit var clock: BroadcastFrameClock
    clock = BroadcastFrameClock { scope.launch(context) { clock.sendFrame(System.nanoTime()) } }
    val recomposer = Recomposer(scope.coroutineContext + context + clock)
    scope.launch(context + clock, CoroutineStart.UNDISPATCHED) { recomposer.runRecomposeAndApplyChanges() }

    // State written outside a composition reaches the recomposer when the write is applied. The
    // observer runs inside the write, under the snapshot lock that the apply takes too, so the apply
    // is always posted to the main thread (as Compose's own UI does), never run in place.
    val applyScheduled = AtomicBoolean(false)
    val writeObserver = Snapshot.registerGlobalWriteObserver {
        if (applyScheduled.compareAndSet(false, true)) {
            scope.launch(Dispatchers.Main) {
                applyScheduled.set(false)
                Snapshot.sendApplyNotifications()
            }
        }
    }

    var flow: MutableStateFlow<T>? = null
    val composition = Composition(UnitApplier, recomposer)
    composition.setContent {
        val value = present()
        flow?.let { it.value = value } ?: run { flow = MutableStateFlow(value) }
    }
    scope.coroutineContext.job.invokeOnCompletion {
        composition.dispose()
        writeObserver.dispose()
    }
    return flow!!
}

/** Presenters emit no nodes. */
private object UnitApplier : AbstractApplier<Unit>(Unit) {
    override fun insertBottomUp(index: Int, instance: Unit) = Unit
    override fun insertTopDown(index: Int, instance: Unit) = Unit
    override fun move(from: Int, to: Int, count: Int) = Unit
    override fun remove(index: Int, count: Int) = Unit
    override fun onClear() = Unit
}
