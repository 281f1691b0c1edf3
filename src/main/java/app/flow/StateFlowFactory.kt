package app.flow

import androidx.compose.runtime.AbstractApplier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.snapshots.Snapshot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Runs a presenter, a composable that returns a state (written out as a function of the Composer and
 * its changed flags, as compiled code takes it), in a composition of its own with Compose's runtime,
 * and hands out what it returns as a StateFlow: the first value at once, then the value of every
 * recomposition, which follows the states the presenter reads. It runs in [scope] on [context]
 * and ends with the scope.
 */
object StateFlowFactory {
    @JvmStatic
    fun create(scope: CoroutineScope, context: CoroutineContext, presenter: Function2<*, *, *>): StateFlow<Any?> {
        @Suppress("UNCHECKED_CAST")
        val body = presenter as @Composable () -> Any?
        val recomposerContext = scope.coroutineContext + context + ImmediateFrameClock
        val recomposer = Recomposer(recomposerContext)
        scope.launch(context + ImmediateFrameClock, CoroutineStart.UNDISPATCHED) { recomposer.runRecomposeAndApplyChanges() }
        var applyScheduled = false
        val writes = Snapshot.registerGlobalWriteObserver {
            if (!applyScheduled) {
                applyScheduled = true
                scope.launch(context) {
                    applyScheduled = false
                    Snapshot.sendApplyNotifications()
                }
            }
        }
        val composition = Composition(NoNodes, recomposer)
        var flow: MutableStateFlow<Any?>? = null
        composition.setContent {
            val value = body()
            flow?.let { it.value = value } ?: run { flow = MutableStateFlow(value) }
        }
        scope.coroutineContext.job.invokeOnCompletion {
            composition.dispose()
            writes.dispose()
        }
        return flow!!
    }

    /** Frames come at once: a presenter draws nothing, so nothing waits for a display. */
    private object ImmediateFrameClock : MonotonicFrameClock {
        override suspend fun <R> withFrameNanos(onFrame: (frameTimeNanos: Long) -> R): R = onFrame(System.nanoTime())
    }

    /** A presenter's composition has no nodes. */
    private object NoNodes : AbstractApplier<Unit>(Unit) {
        override fun insertTopDown(index: Int, instance: Unit) = Unit
        override fun insertBottomUp(index: Int, instance: Unit) = Unit
        override fun remove(index: Int, count: Int) = Unit
        override fun move(from: Int, to: Int, count: Int) = Unit
        override fun onClear() = Unit
    }
}
