/*
 * Runs the favourite and planned task loads of DeleteAllTasks inside one Arrow either block and
 * turns the outcome into a result object. The result is SuccessResult when both sides finish, or
 * ErrorResult holding the raised Error otherwise.
 */
package app.ui3

import app.state.ErrorResult as DeleteFailed
import app.state.SuccessResult as Deleted
import arrow.core.Either
import arrow.core.raise.either
import com.belvitra.core.data.endpoints.Error
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope

class DeleteActivity(val interactor: JourneyInteractor) {

    suspend fun invokeSuspend(cascade: Boolean): Any {
        // Deletes favourite and planned tasks in parallel, collecting the first raised error
        val result = either<Error, Unit> {
            // coroutineScope does not return until both child coroutines end, and it binds them to
            // this call, so a raise in one side ends the scope and cancels the other.
            coroutineScope {
                DeleteAllTasks(
                    Dispatchers.Default,
                    this@either,
                    cascade,
                    interactor,
                    this@either,
                    cascade
                ).invokeSuspend(this)
            }
        }
        return when (result) {
            is Either.Right -> Deleted
            is Either.Left -> DeleteFailed(result.value)
        }
    }
}
