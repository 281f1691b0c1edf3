/*
 * Fetches team leaders and call centres at the same time and bundles both outcomes into one
 * ContactSupervisorsResult. Each fetch uses its own store's timeout. Each outcome is kept as its
 * own Either, so a network failure in one does not replace the other's list.
 */
package alert.countdown

import arrow.core.Either
import app.runtime.LocationViewModelHolder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
* In parallel fetch [CallCentre2] and [TeamLeader2] data.
*/
public class ContactSupervisorsLambda(
  private val owner: LocationViewModelHolder<*>,
) : suspend CoroutineScope.() -> ContactSupervisorsResult {

  public override suspend fun invoke(scope: CoroutineScope): ContactSupervisorsResult {
    val teamLeadersAsync: Deferred<Either<DataError.NetworkFailure, List<TeamLeader2>>> =
      scope.async {
        val store = owner.teamLeadersStore
        store.fetchWithTimeout(store.timeout)
      }

    val callCentresAsync: Deferred<Either<DataError.NetworkFailure, List<CallCentre2>>> =
      scope.async {
        val store = owner.callCentreStore
        store.fetchWithTimeout(store.timeout)
      }

    // Both fetches are started before either is awaited, so they run concurrently and the total
    // wait is that of the slower one. Awaiting straight after each async would run them one after
    // the other.
    val teamLeadersResult: Either<DataError.NetworkFailure, List<TeamLeader2>> =
      teamLeadersAsync.await()

    val callCentreResult: Either<DataError.NetworkFailure, List<CallCentre2>> =
      callCentresAsync.await()

    return ContactSupervisorsResult(teamLeadersResult, callCentreResult)
  }
}
