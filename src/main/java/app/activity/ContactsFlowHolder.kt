/*
 * Casting userFlow to BaseRequestHandler throws if it is another type. Each user state value goes
 * through IndexedCollector and then QueriesTransform. transformLatest cancels the running query
 * when a newer value arrives. SessionState then exposes the result as a StateFlow in the given
 * scope, and it starts as an empty list.
 */
package app.activity

import app.database.AppQueries
import app.session.SuspendBlock
import app.transform.QueriesTransform
import app.ui2.IndexedCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

class ContactsFlowHolder(
    userFlow: StateOwner,
    queries: AppQueries,
    coroutineScope: CoroutineScope,
) : FlowProvider {
    private val userIdState = (userFlow as BaseRequestHandler).getState()

    private val innerFlow = IndexedCollector(userIdState, 1)
        .transformLatest(QueriesTransform(null, queries, 2))

    private val contactsState = SessionState(SuspendBlock(innerFlow, coroutineScope.coroutineContext, 1), 0)
        .stateIn(
            coroutineScope,
            hc.l0_2.b,
            emptyList<Any>()
        )

    override fun getState() = contactsState
}
