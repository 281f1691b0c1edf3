package app.launch

import app.connection.ConnectionIdle
import kotlinx.coroutines.CoroutineScope

class TrialLoadLambda(
    private val viewModel: MainState,
    private val onValidTrial: (TrialLoadEvent) -> Unit
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs only while quickStart is idle; the callback fires before ProfileSyncTask is
        // performed.
        if (viewModel.quickStart is ConnectionIdle) {
            onValidTrial(TrialLoadEvent)
            viewModel.perform(ProfileSyncTask)
        }
    }
}
