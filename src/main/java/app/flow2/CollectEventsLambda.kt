/*
 * Collects the bus's event flow through two nested SuspendingDispatchers: the outer wraps the
 * scope and bus, the inner wraps the outer and the callback.
 */
package app.flow2

import app.coroutines.CoroutineScope
import app.session.SuspendingDispatcher

class CollectEventsLambda(
    private val bus: EventBus,
    private val callback: SuspendableStep
) {
    suspend fun invoke(scope: CoroutineScope) {
        val outerLambda = SuspendingDispatcher(2, scope, bus)
        val callbackLambda = SuspendingDispatcher(3, outerLambda, callback)
        bus.eventFlow.collect(callbackLambda)
    }
}
