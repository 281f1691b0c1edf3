/*
 * Fetches planned tasks from the coordinator's FilterStore and raises any fetch Error into the
 * caller's Raise scope.
 */
package app.launch

import arrow.core.Either
import arrow.core.raise.Raise
import com.belvitra.core.data.endpoints.Error

internal class LoadTaskCoroutine(
    private val argument: Raise<Error>,
    private val retryOnFailure: Boolean,
    private val coordinator: LaunchCoordinator,
) {

    suspend fun run(): Any? {
        val repository = coordinator.flowRepository
        val fetcher = repository

        // True uses the capped fetch; false bounds the fetch by the store's own timeout.
        val fetchResult: Either<Error, Any?> = if (retryOnFailure) {
            fetcher.fetchCapped()
        } else {
            repository.fetchWithTimeout(repository.timeout)
        }

        return with(argument) { fetchResult.bind() }
    }
}
