package app.flow

import androidx.compose.runtime.Composable
import common.presentState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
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
        return presentState(scope, context, presenter as @Composable () -> Any?)
    }
}
