package app.calnolin.ui

import arrow.core.Either
import arrow.core.flatMap
import arrow.core.raise.either
import com.belvitra.core.data.endpoints.Error
import app.network.UnknownError
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import app.data.models.Activity2
import app.data.models.ActivityState
import app.data.models.Location2
import app.state.GhsStatusError
import app.state.GhsStatusLoaded
import app.state.SaveAction

/**
 * Steps run in a fixed order: the latest activity is cancelled before the start location is read.
 * A missing location therefore still leaves the activity cancelled, and the first Left ends the
 * chain.
 */
class StartTaskResolver(
    private val latestActivityLoader: MutableState<*>,
    private val owner: StartDependencies,
    private val startLocationLoader: MutableState<*>
) {
    /**
     * Cancels the latest activity, then applies the start location.
     *
     * @return the activity returned by the location update, or the first error of the chain
     */
    suspend fun resolveStartTask(): SaveAction =
        resolveLatestActivity()
            .flatMap { act ->
                owner.cancelTaskRepository.syncTask(act.copy(_status = ActivityState.CANCELLED))
            }
            .flatMap { resolveStartLocation() }
            .flatMap { location ->
                owner.startLocationRepository.updateLocation(location)
            }
            .fold(ifLeft = { err -> GhsStatusError(err) }, ifRight = { act -> GhsStatusLoaded(act) })

    /**
     * Resolves the latest activity from the latest activity loader,
     * raising an error if no activity is loaded.
     *
     * @return Either an error or the latest activity
     */
    private fun resolveLatestActivity(): Either<Error, Activity2> =
        either<IllegalStateException, Activity2> {
            // Index 1 must stay aligned with "latestActivityLoader" in loaderProperties. Any state
            // other than GhsStatusLoaded raises the same message as a null value, and mapLeft
            // wraps it in UnknownError to match the repositories' Error type.
            val loader = latestActivityLoader.getValue(null, StartDependencies.loaderProperties[1]) as SaveAction
            if (loader !is GhsStatusLoaded) {
                raise(IllegalStateException("Latest activity not set."))
            }
            val activity = loader.value ?: raise(IllegalStateException("Latest activity not set."))
            activity as Activity2
        }.mapLeft { UnknownError(it) }

    /**
     * Resolves the start location from the start location loader,
     * raising an error if no location is loaded.
     *
     * @return Either an error or the start location
     */
    private fun resolveStartLocation(): Either<Error, Location2> =
        either<IllegalStateException, Location2> {
            // Reads through index 0, so it depends on startLocationLoader staying first in
            // loaderProperties.
            val loader = StartDependencies.readStartLocationLoader(startLocationLoader)
            if (loader !is GhsStatusLoaded) {
                raise(IllegalStateException("Start location not set."))
            }
            val location = loader.value ?: raise(IllegalStateException("Start location not set."))
            location as Location2
        }.mapLeft { UnknownError(it) }
}
