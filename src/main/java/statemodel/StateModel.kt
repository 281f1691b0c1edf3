package statemodel

import app.flow2.Reducer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** A screen's events: what its content and observers send, and what its side effects send back. */
class EventModel {
    val events = MutableSharedFlow<Any>(extraBufferCapacity = 64)

    fun send(event: Any) {
        events.tryEmit(event)
    }
}

/** The state a state model holds before its first event. */
object AlertInitialState

/**
 * A screen's state: [handler] folds each event of [eventModel] into it (state, event → state).
 * Once started, the side effects see each event with the state it led to, each in a coroutine of
 * its own, and the event they give back (if any) is sent in turn.
 */
class StateModel(private val eventModel: EventModel, private val handler: (Any, Any) -> Any) {
    private val current = MutableStateFlow<Any>(AlertInitialState)
    val state: StateFlow<Any> = current

    fun start(scope: CoroutineScope, initial: Any, sideEffects: Reducer<Any, Any>) {
        current.value = initial
        scope.launch {
            eventModel.events.collect { event ->
                current.value = handler(current.value, event)
                val state = current.value
                launch { sideEffects.reduce(event, state)?.let(eventModel::send) }
            }
        }
    }
}
