/*
 * Calls the site check-in or check-out endpoint for one site and maps the outcome to a connection
 * state: Right becomes ConnectionIdle, and Left becomes ConnectionError carrying the endpoint
 * error.
 */
package app.account.ui

import app.activity.BaseRequestHandler
import app.data.models.SiteId
import arrow.core.Either
import com.belvitra.core.data.endpoints.Error
import com.belvitra.core.data.endpoints.Success
import flows.awaitFirst
import status.ConnectionError
import status.ConnectionIdle
import status.ConnectionState

// update 0 checks the site in, any other value checks it out
class SiteSyncLambda(private val dependencies: CheckInDependencies, val update: Int) {
  public suspend operator fun invoke(siteId: SiteId): ConnectionState {
    val id: Long = siteId.value
    // Suspends until the endpoints flow gives its first SiteApi, then makes a single call with it.
    val response: Either<Error, Success> = awaitFirst(dependencies.sitesEndpointFlow).let {
      if (update == 0) it.checkIn(id) else it.checkOut(id)
    }
    // Only a success is recorded, as a SiteSyncAction that pairs the payload with update, and this
    // happens before the state is returned.
    if (response is Either.Right) {
      (dependencies.currentTaskRepository as BaseRequestHandler).runWith(SiteSyncAction(response.value,
          update))
    }
    val result: ConnectionState = when (response) {
      is Either.Right -> ConnectionIdle
      is Either.Left -> ConnectionError(response.value)
    }
    return result
  }
}
