/*
 * Refreshes activities in the start-task repository for the given flag, mapping success to
 * ConnectionIdle and failure to ConnectionError holding the error.
 */
package app.calnolin.ui

import app.state.ConnectionError
import app.state.ConnectionIdle
import arrow.core.Either

class ToggleUpdateJob(
    private val repository: StartDependencies,
) {
    suspend fun update(enabled: Boolean): Any =
        when (val result = repository.startTaskRepository.refreshActivities(enabled)) {
            is Either.Right -> ConnectionIdle
            is Either.Left -> ConnectionError(result.value)
        }
}
