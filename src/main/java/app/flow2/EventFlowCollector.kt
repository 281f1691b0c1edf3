package app.flow2

import app.coroutines.CoroutineLauncher
import app.coroutines.CoroutineScope
import app.flow.FlowCollector2

/**
 * Flow collector that observes events, computes new state via reducer,
 * and optionally emits a follow-up event via coroutine launch.
 */
class EventFlowCollector(
    private val reduceFn: Function2<Any?, Any?, Any?>,
    private val eventStore: EventStore,
    private val followUpHandler: Reducer?,
    private val scope: CoroutineScope
) : FlowCollector2 {

    override suspend fun emit(event: Any?) {
        val previousState = eventStore.state.value
        val updatedState = reduceFn.invoke(previousState, event)
        // State is written before the follow-up handler runs, so the handler and state observers
        // both see updatedState.
        eventStore.mutableState.value = updatedState

        if (followUpHandler != null) {
            val followUpEvent = followUpHandler.reduce(event, updatedState)
            // A null follow-up means no further event is sent.
            if (followUpEvent != null) {
                // Launched rather than emitted inline, so emit returns without waiting for
                // eventModel to accept it.
                CoroutineLauncher.launch(scope) {
                    eventStore.eventModel.emit(followUpEvent)
                }
            }
        }
    }
}
