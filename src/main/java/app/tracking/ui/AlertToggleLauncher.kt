/*
 * Each time it runs, reads the boolean state at that moment to pick which of the two controller
 * jobs to start.
 */
package app.tracking.ui

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import s0.I1_2

/** Launches [AlertStopJob] in [scope] while [enabledState] is set, [AlertStartJob] otherwise. */
class AlertToggleLauncher(
    private val scope: CoroutineScope,
    private val enabledState: State<Boolean>,
    private val controller: I1_2,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Launching in the stored scope returns at once without awaiting the job, and the
     * coroutineScope argument is ignored.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        if (enabledState.value) {
            scope.launch(block = AlertStopJob(controller))
        } else {
            scope.launch(block = AlertStartJob(controller))
        }
    }
}
