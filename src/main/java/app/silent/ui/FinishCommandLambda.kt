/*
 * Turns a cancellation request into a connection state by asking the panic handler to handle a
 * CANCELLED activity, then mapping its Either result to idle or error.
 */
package app.silent.ui

import app.data.models.ActivityState
import arrow.core.Either
import app.state.ConnectionError
import app.state.ConnectionIdle
import app.state.ConnectionState

class FinishCommandLambda(
    val holder: FinishHolder,
) : suspend (Unit) -> ConnectionState {
    override suspend fun invoke(unit: Unit): ConnectionState {
        val finisher = holder.finisher
        val result = finisher.handleActivityPanic(ActivityState.CANCELLED, null)
        // A Right result becomes ConnectionIdle and its value is discarded; a Left value is
        // wrapped unchanged in ConnectionError.
        val finish =
            when (result) {
                is Either.Right -> ConnectionIdle
                is Either.Left -> ConnectionError(error = result.value)
            }
        return finish
    }
}
