// Stand-in (not the project's code) for the decompiled names of kotlinx.coroutines' launch and its
// arguments: app.coroutines.CoroutineLauncher.launch(scope, context, start, block) = scope.launch,
// DispatcherHolder.context = the default (empty) context, ToggleOwner.LAZY = CoroutineStart.LAZY.
package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object CoroutineLauncher {
    fun launch(scope: CoroutineScope, context: CoroutineContext, start: CoroutineStart, block: suspend CoroutineScope.() -> Unit) =
        scope.launch(context, start, block)

    /** launch as Java calls it with its defaults: bit 0 of [mask] takes the default context, bit 1 the default start. */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int) =
        scope.launch(if (mask and 1 != 0) EmptyCoroutineContext else context!!, if (mask and 2 != 0) CoroutineStart.DEFAULT else start!!, block)
}

object DispatcherHolder {
    val context: CoroutineContext = EmptyCoroutineContext
}

object ToggleOwner {
    val LAZY = CoroutineStart.LAZY
}
