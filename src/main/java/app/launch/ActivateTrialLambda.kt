package app.launch

import app.connection.ConnectionIdle
import kotlinx.coroutines.CoroutineScope

class ActivateTrialLambda(
    private val viewModel: MainState,
    private val processLocalIdentity: (FlicViewModel) -> Unit
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs only while newActivity is idle; the callback fires before ButtonAction is
        // performed.
        if (viewModel.newActivity is ConnectionIdle) {
            processLocalIdentity(FlicViewModel)
            viewModel.perform(ButtonAction)
        }
    }
}
