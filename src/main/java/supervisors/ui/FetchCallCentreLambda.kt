/*
 * Fetches the call-centre data from its repository, using a timed fetch on a normal load and a
 * capped fetch on refresh, then passes the outcome through the given raise scope.
 */
package supervisors.ui

import app.activity.BaseRepository
import app.arrow.raise.RaiseScope
import app.data.models.CallCentre
import com.belvitra.core.data.endpoints.Error
import kotlinx.coroutines.CoroutineScope

class FetchCallCentreLambda(private val refresh: Boolean, private val dependencies: SupervisorDependencies, private val raise: RaiseScope) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        val repo = dependencies.callCentreRepository as BaseRepository
        val either = if (!refresh) {
            repo.fetchWithTimeout(repo.timeout)
        } else {
            repo.fetchCapped()
        }
        
        return raise.bind(either)
    }
}
