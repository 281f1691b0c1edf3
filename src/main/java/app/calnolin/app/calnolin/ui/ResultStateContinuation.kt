package app.calnolin.ui

import arrow.core.Either
import com.belvitra.core.data.endpoints.Error
import app.activity.RateLimitedFetcher
import app.defaults.Left
import app.defaults.Right
import result.ErrorResult
import result.SuccessResult
import recomposer.internal.MutableState

class ResultStateContinuation(
    val viewModel: SelectorStateFactory,
    val state: MutableState<Any?>
) {
    /**
     * enabled false fetches with the repository's own timeout; true uses the capped fetch.
     */
    suspend fun resolve(enabled: Boolean): Any {
        val repository: RateLimitedFetcher = viewModel.repository
        val either: Either<Error, List<Any?>> = if (!enabled) {
            repository.fetchWithTimeout(repository.timeout)
        } else {
            repository.fetchCapped()
        }
        return if (either is Right) {
            // If the list is empty or lacks the old value, the selection becomes null.
            val list = either.value as List<Any?>
            // Keep the current selection only while the new list still holds it
            state.value = list.firstOrNull { it == state.value }
            SuccessResult
        } else if (either is Left) {
            val error = either.value as Error
            ErrorResult(error)
        } else {
            // Only reached if the Either is neither Right nor Left.
            throw NoWhenBranchMatchedException()
        }
    }
}
