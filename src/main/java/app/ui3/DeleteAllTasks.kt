/*
 * Starts the favourite and planned task loads as two async children of the caller's scope on the
 * given dispatcher, then waits for both. Failures are not returned: each side raises through the
 * Raise scope it was given.
 */
package app.ui3

import arrow.core.raise.Raise
import com.belvitra.core.data.endpoints.Error
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class DeleteAllTasks(
    val dispatcher: CoroutineDispatcher,
    val favouritesScope: Raise<Error>,
    val cascade: Boolean,
    val interactor: JourneyInteractor,
    val plannedScope: Raise<Error>,
    val plannedCascade: Boolean
) {

    suspend fun invokeSuspend(scope: CoroutineScope) {
        val deferredFav = scope.async(dispatcher) {
            DeleteFavouriteTasks(favouritesScope, cascade, interactor).invokeSuspend()
        }
        val deferredPlanned = scope.async(dispatcher) {
            DeletePlannedTasks(plannedScope, plannedCascade, interactor).invokeSuspend()
        }

        // Both results must be lists, or the cast throws ClassCastException; after the check the
        // values are dropped.
        val (favResult, plannedResult) = awaitAll(deferredFav, deferredPlanned)
        plannedResult as List<*>
        favResult as List<*>
    }
}
