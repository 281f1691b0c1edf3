/*
 * Stamps the current activity with a new state, saves it and, if saving succeeds, submits a check
 * request; the Either chain stops at the first failure, which becomes ConnectionError.
 */
package app.task

import C0.i0_2
import app.activity.BaseRequestHandler
import app.activity2.CheckRequest
import app.data.models.Activity2
import app.data.models.ActivityState
import app.network.UnknownError
import app.state.ConnectionError
import app.state.ConnectionIdle
import app.state.ConnectionState
import arrow.core.Either
import arrow.core.flatMap
import arrow.core.raise.either
import com.belvitra.core.data.endpoints.Error

internal class TaskLoadLambda(
    private val currentTask: i0_2<Activity2?>,
    private val interactor: TaskInteractor
) {
    suspend fun invoke(value: ActivityState): ConnectionState {
        val checked: Either<RuntimeException, Activity2> =
            either {
                // A null current value raises NullPointerException, ending the block with a Left.
                val activity2 =
                    currentTask.value
                        ?:
                        raise(NullPointerException("Latest activity not set."))
                // Only activities whose isAlertable() is true continue; others become a Left.
                if (!activity2.isAlertable()) {
                    raise(IllegalStateException("Latest activity should not resume."))
                }
                activity2
            }
        // Validation failures are wrapped as UnknownError so they share the save call's Error
        // type.
        val mapped: Either<Error, Activity2> = checked.mapLeft { UnknownError(it) }
        val result = mapped
            .map { it.copy(activityState = value) }
            .flatMap { interactor.saveRepository.syncTask(it) }
            .onRight { (interactor.latestTaskRepository as BaseRequestHandler).submit(CheckRequest(it, 0)) }

        return when (result) {
            is Either.Right -> ConnectionIdle
            is Either.Left -> ConnectionError(result.value)
        }
    }
}
