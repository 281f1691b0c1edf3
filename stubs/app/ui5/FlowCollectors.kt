// Stand-in for the decompiled name of Compose's StateFlow.collectAsState (app.ui5.FlowCollectors):
// collectAsState(flow, composer) = flow.collectAsState(), also as app.ui5.collectStateFlowAsState(flow, composer).
package app.ui5

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import composebridge.callComposable
import kotlinx.coroutines.flow.StateFlow

object FlowCollectors {
    @JvmStatic
    fun <T> collectAsState(flow: StateFlow<T>, composer: Composer): State<T> = callComposable(composer) { flow.collectAsState() }
}

fun <T> collectStateFlowAsState(flow: StateFlow<T>, composer: Composer): State<T> = FlowCollectors.collectAsState(flow, composer)
