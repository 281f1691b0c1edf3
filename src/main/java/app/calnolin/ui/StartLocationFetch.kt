package app.calnolin.ui

import androidx.compose.runtime.State as l1_2
import app.network.UnknownError
import app.data.models.Location2
import app.state.GhsStatusError
import app.state.GhsStatusLoaded
import app.state.SaveAction

/**
 * A non-null startLocationLoader value wins and no fetch happens. Only a null value calls
 * fetchLocation, whose failure becomes GhsStatusError wrapping UnknownError.
 */
class StartLocationFetch(
    private val owner: StartDependencies,
    private val startLocationLoader: l1_2<Location2?>
) {
    /**
     * Returns the known start location, or fetches the current location from the context delegate.
     *
     * @return the loaded location, or an error if fetching it failed
     */
    suspend fun fetchStartLocation(): SaveAction =
        startLocationLoader.value?.let { GhsStatusLoaded(it) }
            ?: owner.contextDelegate.fetchLocation().fold(
                onSuccess = { loc -> GhsStatusLoaded(loc) },
                onFailure = { err -> GhsStatusError(UnknownError(err)) }
            )
}
