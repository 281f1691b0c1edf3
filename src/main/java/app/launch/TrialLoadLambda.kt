/*
 * Suspending callback that acts only while quickStart is ConnectionIdle: it emits
 * OpenStartTracking through the supplied handler, then sends ProfileSyncTask to perform.
 */
package app.launch

import app.state.ConnectionIdle
import kotlinx.coroutines.CoroutineScope

class TrialLoadLambda(
    private val viewModel: State,
    private val onValidTrial: (LaunchEffect) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.quickStart is ConnectionIdle) {
            onValidTrial(OpenStartTracking)
            (viewModel.perform as (Any) -> Unit)(ProfileSyncTask)
        }
    }
}
