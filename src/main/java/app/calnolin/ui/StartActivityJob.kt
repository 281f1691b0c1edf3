/*
 * Starts an activity by sending the loaded start location to the start-location repository, then
 * turns the outcome into a loaded or error status. A missing location fails as UnknownError
 * without calling the repository. An ApiError with code ACTIVITY_ONGOING also stores a fresh
 * ActionWithRecord in the second state before the error is returned.
 */
package app.calnolin.ui

import app.data.models.ActivityStatus
import app.data.models.Location2
import app.network.ApiError
import app.network.UnknownError
import app.state.ActionWithRecord
import app.state.SaveAction
import app.state.GhsStatusError as StatusError
import app.state.GhsStatusLoaded as StatusLoaded
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.setValue
import arrow.core.Either
import arrow.core.raise.either

class StartActivityJob(
    private val first: MutableState<*>,
    private val repository: StartDependencies,
    private val second: MutableState<SaveAction>,
) {
    suspend fun start(): Any {
        // The activity can only be started once a start location is available.
        val location = either<IllegalStateException, Location2> {
            val state = StartDependencies.readStartLocationLoader(first)
            // Two cases raise the same error: the loader has not loaded yet, or it loaded a null
            // location.
            if (state !is StatusLoaded) raise(IllegalStateException("Start location not set."))
            val location = state.value ?: raise(IllegalStateException("Start location not set."))
            location as Location2
        }.mapLeft { UnknownError(it) }

        // A Left from the location step passes through unchanged, so both kinds of failure reach
        // the same handling below.
        val updateResult = when (location) {
            is Either.Right -> this.repository.startLocationRepository.updateLocation(location.value)
            is Either.Left -> location
        }

        if (updateResult is Either.Left && updateResult.value is ApiError) {
            val error = updateResult.value as ApiError
            if (error.response.errorCode == ActivityStatus.ACTIVITY_ONGOING) {
                // Sets the second state as a delegated property through its shared descriptor, the
                // same as assigning the delegated value.
                second.setValue(null, StartDependencies.loaderProperties[1], ActionWithRecord(Unit))
            }
        }

        return when (updateResult) {
            is Either.Right -> StatusLoaded(updateResult.value)
            is Either.Left -> StatusError(updateResult.value)
        }
    }
}
