/*
 * Runs the GPS device fetch and the vehicle fetch (PreferencesFetch) at the same time as async
 * children of the given scope on the given dispatcher, then waits for both to finish.
 */
package app.calnolin.ui

import arrow.core.raise.Raise
import com.belvitra.core.data.endpoints.Error
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class LoadAllScreens(
    private val dispatchers: CoroutineDispatcher,
    private val scope: Raise<Error>,
    private val online: Boolean,
    private val tc: TripCoordinator,
    private val deferredScope: Raise<Error>,
    private val onlineDeferred: Boolean
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val gps = scope.async(dispatchers) { EitherFetch(this@LoadAllScreens.scope, online, tc)(this) }
        val vehicles = scope.async(dispatchers) { PreferencesFetch(deferredScope, onlineDeferred, tc)(this) }
        awaitAll(gps, vehicles)
    }
}
