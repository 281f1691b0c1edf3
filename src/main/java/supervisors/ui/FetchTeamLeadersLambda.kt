/*
 * Fetches the team leaders from the supervisor repository: a timed fetch on a normal load, a
 * capped fetch on refresh, with the outcome bound through the raise scope.
 */
package supervisors.ui

import app.arrow.raise.RaiseScope
import kotlinx.coroutines.CoroutineScope

class FetchTeamLeadersLambda(private val refresh: Boolean, private val dependencies: SupervisorDependencies, private val raise: RaiseScope) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        val repo = dependencies.supervisorRepository
        val either = if (!refresh) {
            repo.fetchWithTimeout(repo.timeout)
        } else {
            repo.fetchCapped()
        }
        
        return raise.bind(either)
    }
}
