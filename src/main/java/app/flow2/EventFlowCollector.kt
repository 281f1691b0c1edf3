package app.flow2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Flow collector that observes events, computes new state via reducer,
 * and optionally emits a follow-up event via coroutine launch.
 */
class EventFlowCollector<E, S>(
    private val reduceFn: Function2<S, E, S>,
    private val eventStore: EventStore<E, S>,
    private val followUpHandler: Reducer<E, S>?,
    private val scope: CoroutineScope
) : FlowCollector<E> {

    override suspend fun emit(event: E) {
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
                scope.launch {
                    eventStore.eventModel.emit(followUpEvent)
                }
            }
        }
    }
}
