/*
 * Fetches activities from the latest-task repository and reports the outcome as a load state.
 */
package app.task

import app.activity.RateLimitedFetcher
import app.data.models.Activity2
import app.state.ErrorResult
import app.state.LoadState
import app.state.SuccessResult
import arrow.core.Either
import com.belvitra.core.data.endpoints.Error

internal class ResumeLambda(private val interactor: TaskInteractor) {
    suspend fun invoke(force: Boolean): LoadState {
        // Any ItemSource that is not a RateLimitedFetcher makes this cast throw
        // ClassCastException.
        val repository = interactor.latestTaskRepository as RateLimitedFetcher
        val result: Either<Error, Activity2>
        // force picks refreshActivities; otherwise getMessage runs with the repository's own
        // minQueries.
        if (force) {
            result = repository.refreshActivities()
        } else {
            result = repository.getMessage(repository.minQueries)
        }

        return if (result is Either.Right) SuccessResult else ErrorResult((result as Either.Left).value)
    }
}
