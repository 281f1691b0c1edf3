/*
 * Renders a TaskState in three steps. The load result picks one of three outcomes: publishWithKey
 * with R.string.error_internet while loading, a call to a with the error and a retry callback, or
 * the caller's content on success. The resume result and then the finish result are checked the
 * same way, so more than one of these can appear in one pass.
 */
package app.codec2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.task.RetryCallback
import app.task.TaskState
import app.ui4.ComposeUtils
import com.belvitra.R
import kotlin.comparisons.a
import results.ConnectionError
import results.ConnectionLoading
import results.ErrorResult
import results.LoadingState
import results.SuccessResult

@Composable
fun StateContent(
    state: TaskState,
    content: @Composable (
        shouldResume: Boolean,
        shouldPrompt: Boolean,
    ) -> Unit,
) = when (val result = state.loadAction) {
    is LoadingState -> ComposeUtils.publishWithKey(R.string.error_internet)
    is ErrorResult -> a(
        error = result.error,
        onRetry = remember(state) { RetryCallback(state, 0) },
    )
    SuccessResult -> content(state.shouldResume, state.shouldPrompt)
}.also {
    // Retry callbacks are remembered per state and tagged 0 for load, 1 for resume and 2 for
    // finish.
    when (val result = state.resumeAction) {
        is ConnectionLoading -> ComposeUtils.publishWithKey(R.string.error_internet)

        is ConnectionError -> {
            a(
                error = result.error,
                onRetry = remember(state) { RetryCallback(state, 1) },
            )
        }

        else -> {}
    }
}.also {
    when (val result = state.finishAction) {
        is ConnectionLoading -> ComposeUtils.publishWithKey(R.string.error_internet)

        is ConnectionError -> {
            a(
                error = result.error,
                onRetry = remember(state) { RetryCallback(state, 2) },
            )
        }

        else -> {}
    }
}
