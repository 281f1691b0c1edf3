/*
 * Emits the stored event into the bus's events flow when invoked.
 */
package app.flow2

class SendEventLambda(
    private val bus: EventBus<Any?>,
    private val event: Any?
) {
    suspend fun invoke() {
        bus.events.emit(event)
    }
}
