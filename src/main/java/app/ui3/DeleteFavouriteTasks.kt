/*
 * Loads the favourite tasks from their repository and binds the outcome in the given Raise scope.
 */
package app.ui3

import app.activity.BaseRepository
import arrow.core.raise.Raise
import com.belvitra.core.data.endpoints.Error

class DeleteFavouriteTasks(
    val transactionScope: Raise<Error>,
    val cascade: Boolean,
    val interactor: JourneyInteractor
) {

    suspend fun invokeSuspend(): Any? {
        val repository: BaseRepository = interactor.favouriteTasksRepository
        // A false cascade uses the repository's own timeout; a true cascade uses fetchCapped
        // instead.
        val result = if (!cascade) {
            repository.fetchWithTimeout(repository.timeout)
        } else {
            repository.fetchCapped()
        }
        return with(transactionScope) { result.bind() }
    }
}
