/*
 * Suspending callback that acts only while newActivity is ConnectionIdle: it emits StartSetup
 * through the supplied effect handler, then sends ButtonAction to perform.
 */
package app.launch

import app.state.ConnectionIdle
import kotlinx.coroutines.CoroutineScope

class ActivateTrialLambda(
    private val viewModel: State,
    private val processLocalIdentity: (LaunchEffect) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.newActivity is ConnectionIdle) {
            processLocalIdentity(StartSetup)
            (viewModel.perform as (Any) -> Unit)(ButtonAction)
        }
    }
}
