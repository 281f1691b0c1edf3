/*
 * Refreshes a list from the view model's repository and reports the outcome as a success marker or
 * an error result. On success, the shared selection is kept only if the new list still holds an
 * equal element.
 */
package app.calnolin.ui

import arrow.core.Either
import com.belvitra.core.data.endpoints.Error
import arrow.core.Either.Left
import arrow.core.Either.Right
import app.state.ErrorResult
import app.state.SuccessResult
import androidx.compose.runtime.MutableState

class ResultStateContinuation(
    val viewModel: SelectorStateFactory,
    val state: MutableState<Any?>
) {
    suspend fun resolve(enabled: Boolean): Any {
        val repository = viewModel.repository
        // When not enabled, the fetch is bounded by the repository's own timeout; when enabled,
        // the capped fetch is used instead.
        val either: Either<Error, Any?> = if (!enabled) {
            repository.fetchWithTimeout(repository.timeout)
        } else {
            repository.fetchCapped()
        }
        return if (either is Right) {
            // The Right value must be a list, or the cast throws; an empty list, or one without
            // the old selection, sets the state to null.
            val list = either.value as List<Any?>
            // Keep the current selection only while the new list still holds it
            state.value = list.firstOrNull { it == state.value }
            SuccessResult
        } else if (either is Left) {
            val error = either.value as Error
            ErrorResult(error)
        } else {
            throw NoWhenBranchMatchedException()
        }
    }
}
