/*
 * Keeps the current state in a StateFlow, and start folds every bus event into it through an
 * EventFlowCollector launched in the given scope.
 */
package app.flow2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class EventStore<E, S>(val eventModel: EventBus<E>, initialState: S) {

    val mutableState: MutableStateFlow<S> = MutableStateFlow(initialState)

    /**
     * Same instance as mutableState, not a read-only view.
     */
    val state: MutableStateFlow<S> = mutableState

    fun start(scope: CoroutineScope, stateReducer: Function2<S, E, S>, followUpHandler: Reducer<E, S>?) {
        scope.launch {
            eventModel.eventFlow.collect(EventFlowCollector(stateReducer, this@EventStore, followUpHandler, this))
        }
    }
}
