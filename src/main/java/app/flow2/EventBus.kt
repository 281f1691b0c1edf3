package app.flow2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class EventBus<T> {
    val events: MutableSharedFlow<T> = MutableSharedFlow()
    /**
     * Same object as events, so anything emitted on events is seen through eventFlow.
     */
    val eventFlow: MutableSharedFlow<T> = events

    suspend fun emit(event: T) {
        // Suspends until every current collector has taken the event.
        events.emit(event)
    }

    suspend fun send(event: T) = emit(event)

    fun launchCollector(scope: CoroutineScope, handler: SuspendableStep) {
        scope.launch {
            // A non-null result of the handler is sent back on this bus from the collecting scope.
            eventFlow.collect { event ->
                val next = handler.handle(event as Any)
                @Suppress("UNCHECKED_CAST")
                if (next != null) launch { emit(next as T) }
            }
        }
    }
}
