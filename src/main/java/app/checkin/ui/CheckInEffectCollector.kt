/*
 * A suspend block that, when run in a J_2 scope, emits its stored CheckInEvent on the
 * CheckInViewModel's eventModel bus.
 */
package app.checkin.ui

import app.flow2.EventBus
import com.belvitra.tracking.checkin.CheckInViewModel
import ec.J_2

class CheckInEffectCollector(
    private val model: CheckInViewModel,
    private val event: CheckInEvent,
) : suspend (J_2) -> Unit {
    override suspend fun invoke(scope: J_2) {
        val bus: EventBus = model.eventModel
        bus.emit(event)
    }
}
