package app.flow2

import app.coroutines.CoroutineLauncher
import app.coroutines.CoroutineScope
import app.flow.MutableStateFlow

class EventStore(val eventModel: EventBus, initialState: Any?) {

    val mutableState: MutableStateFlow<Any?> = MutableStateFlow(initialState)

    /**
     * state is the same object as mutableState, so a write through either is seen by both.
     */
    val state: MutableStateFlow<Any?> = mutableState

    fun launch(scope: CoroutineScope, stateReducer: Function2<Any?, Any?, Any?>, followUpHandler: Reducer?) {
        CoroutineLauncher.launch(scope) {
            // The collector gets the collecting coroutine's own scope, so follow-ups launch from
            // there.
            eventModel.eventFlow.collect(EventFlowCollector(stateReducer, this@EventStore, followUpHandler, this))
        }
    }
}
