/*
 * Starts the task load and the user load as two async children of the caller's scope on one
 * dispatcher, then waits for both. Each load takes its own Raise and retry flag, so a caller may
 * pass the same Raise twice, as LaunchFlowCoroutine does.
 */
package app.launch

import arrow.core.raise.Raise
import com.belvitra.core.data.endpoints.Error
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class RunLoadsCoroutine(
    private val loadScope: CoroutineDispatcher,
    private val loadTaskArg: Raise<Error>,
    private val retryOnFailure: Boolean,
    private val coordinator: LaunchCoordinator,
    private val loadUserArg: Raise<Error>,
    private val retryUser: Boolean,
) {

    // Runs both loads concurrently on the given dispatcher and waits for both
    suspend fun run(scope: CoroutineScope) {
        val taskRoutine = LoadTaskCoroutine(
            argument = loadTaskArg,
            retryOnFailure = retryOnFailure,
            coordinator = coordinator
        )
        // async on loadScope moves the fetch onto that dispatcher while keeping it a child of
        // scope, so scope waits for it.
        val taskDeferred = scope.async(loadScope) { taskRoutine.run() }
        val userRoutine = LoadUserCoroutine(
            argument = loadUserArg,
            retryOnFailure = retryUser,
            coordinator = coordinator
        )
        // The user load starts before anything is awaited, so both fetches overlap.
        val userDeferred = scope.async(loadScope) { userRoutine.run() }

        // awaitAll resumes once both finish, or fails as soon as either child fails.
        val (task, user) = awaitAll(taskDeferred, userDeferred)
    }
}
