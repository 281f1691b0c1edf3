/*
 * Mirrors the task load but fetches from the coordinator's SortStore, raising a fetch Error into
 * the shared Raise scope.
 */
package app.launch

import arrow.core.Either
import arrow.core.raise.Raise
import com.belvitra.core.data.endpoints.Error

internal class LoadUserCoroutine(
    private val argument: Raise<Error>,
    private val retryOnFailure: Boolean,
    private val coordinator: LaunchCoordinator,
) {

    suspend fun run(): Any? {
        val repository = coordinator.prefs

        // retryOnFailure chooses the capped fetch; otherwise the store's timeout bounds it.
        val fetchResult: Either<Error, Any?> = if (retryOnFailure) {
            repository.fetchCapped()
        } else {
            repository.fetchWithTimeout(repository.timeout)
        }

        return with(argument) { fetchResult.bind() }
    }
}
