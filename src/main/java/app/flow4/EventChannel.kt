/*
 * Exposes one shared flow of flight events through both flow() and events, fed by emit or tryEmit.
 */
package app.flow4

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class EventChannel : EventSource {
    public override fun flow(): Flow<FlightEvent> {
        return events
    }

    suspend fun emit(flightEvent: FlightEvent) {
        events.emit(flightEvent)
    }

    fun tryEmit(flightEvent: FlightEvent) {
        events.tryEmit(flightEvent)
    }

    /**
     * With replay 0 and DROP_OLDEST, emitters never suspend and late collectors miss earlier
     * events.
     */
    val events: MutableSharedFlow<FlightEvent> = MutableSharedFlow(
        0,
        16,
        BufferOverflow.DROP_OLDEST
    )
}
