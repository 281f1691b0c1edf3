/*
 * Refreshes activities through the prompt repository, passing force along, and reports the outcome
 * as a connection state.
 */
package app.task

import app.data.models.Activity2
import app.state.ConnectionError
import app.state.ConnectionIdle
import app.state.ConnectionState
import arrow.core.Either
import com.belvitra.core.data.endpoints.Error

internal class PromptLambda(private val interactor: TaskInteractor) {
    suspend fun invoke(force: Boolean): ConnectionState {
        val result: Either<Error, Activity2?> = interactor.promptRepository.refreshActivities(force)
        // Any Right, even one holding null, means idle; a Left's error is wrapped.
        return if (result is Either.Right) ConnectionIdle else ConnectionError(
            (result as Either.Left).value)
    }
}
