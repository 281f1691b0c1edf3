package app.ui3

import arrow.core.Either.Left
import arrow.core.Either.Right
import app.state.ConnectionError
import app.state.ConnectionIdle
import app.state.ConnectionState

/**
 * Performs the delete action and maps success/error to a connection state.
 */
class DeleteTaskAction(private val deleteContext: DeleteTaskContext) {
    suspend operator fun invoke(): ConnectionState {
        // Right maps to idle and Left passes its value into ConnectionError, so callers only ever
        // see a ConnectionState.
        return when (val result = deleteContext.deleteUseCase.syncActivity(deleteContext.task)) {
            is Right -> ConnectionIdle
            is Left -> ConnectionError(result.value)
        }
    }
}
