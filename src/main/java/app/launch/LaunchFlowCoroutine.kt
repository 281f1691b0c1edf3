/*
 * Runs the task and user loads together inside an Arrow either block and maps the outcome to
 * SuccessResult or ErrorResult carrying the Error.
 */
package app.launch

import app.state.ErrorResult
import app.state.SuccessResult
import arrow.core.Either
import arrow.core.raise.either
import com.belvitra.core.data.endpoints.Error
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope

internal class LaunchFlowCoroutine(
    private val coordinator: LaunchCoordinator,
) {

    /**
     * retryUser picks capped fetches over timed ones for both loads, not only the user load.
     */
    suspend fun run(retryUser: Boolean): Any {
        // The block's Raise receiver is handed to both loads, so a failed bind in either one ends
        // the block as Left with that Error.
        val result = either<Error, Unit> {
            val loadScope = Dispatchers.Default
            val loadRoutine = RunLoadsCoroutine(
                loadScope = loadScope,
                loadTaskArg = this,
                retryOnFailure = retryUser,
                coordinator = coordinator,
                loadUserArg = this,
                retryUser = retryUser
            )

            // coroutineScope returns only after both child loads finish, so the block cannot
            // become Right while a load is still running.
            coroutineScope { loadRoutine.run(this) }
        }
        return when (result) {
            is Either.Right -> SuccessResult
            is Either.Left -> ErrorResult(result.value)
        }
    }
}
