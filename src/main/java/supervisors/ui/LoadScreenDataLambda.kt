/*
 * Runs the team-leader and call-centre fetches at the same time as two async children of the
 * caller's scope on the given dispatcher, each with its own refresh flag and raise scope. Because
 * both children belong to the caller's scope, a failure in either one cancels the other and
 * reaches the caller.
 */
package supervisors.ui

import app.arrow.raise.RaiseScope
import app.data.models.CallCentre
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class LoadScreenDataLambda(
    private val dispatcher: CoroutineDispatcher,
    private val transaction: RaiseScope,
    private val refresh: Boolean,
    private val dependencies: SupervisorDependencies,
    private val callCentreTransaction: RaiseScope,
    private val callCentreRefresh: Boolean
) {
    suspend operator fun invoke(context: CoroutineScope) {
        // Fetch team leaders
        val teamLeadersJob = context.async(dispatcher) {
            FetchTeamLeadersLambda(refresh, dependencies, transaction).invoke(this)
        }
        
        // Fetch call centre
        val callCentreJob = context.async(dispatcher) {
            FetchCallCentreLambda(callCentreRefresh, dependencies, callCentreTransaction).invoke(this)
        }
        
        // Both results are only type-checked, not used further
        val results = awaitAll(teamLeadersJob, callCentreJob)
        val teamLeaders = results[0] as List<*>
        val callCentre = results[1] as CallCentre?
    }
}
