/*
 * Suspending callback that emits StartTracking through the supplied handler when panicActivity is
 * non-null, and otherwise does nothing.
 */
package app.launch

import kotlinx.coroutines.CoroutineScope

class TrialExpiredLambda(
    private val viewModel: State,
    private val onCriticalSign: (LaunchEffect) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.panicActivity != null) {
            onCriticalSign(StartTracking)
        }
    }
}
