/*
 * Refreshes the latest-task repository and wraps its Either result: Right becomes a loaded status
 * holding the value, and Left becomes an error status holding the failure.
 */
package app.calnolin.ui

import app.state.GhsStatusError as StatusError
import app.state.GhsStatusLoaded as StatusLoaded
import arrow.core.Either

class RemoteLoadJob(
    private val repository: StartDependencies,
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun load(): Any =
        when (val result = repository.latestTaskRepository.refresh()) {
            is Either.Right -> StatusLoaded(result.value)
            is Either.Left -> StatusError(result.value)
        }
}
