/*
 * Asks the current API to unassign the device. On success it clears the stored device preferences
 * and queues a sync, then maps the Either result to a ConnectionState.
 */
package app.smd.ui

import app.data.models.DevicePreferences
import app.state.ConnectionError
import app.state.ConnectionIdle
import app.state.ConnectionState
import arrow.core.Either
import kotlinx.coroutines.flow.first

class UnassignSuspendLambda(private val useCase: UnassignUseCase) {
    suspend operator fun invoke(unit: Unit): ConnectionState {
        // first() returns at once because a StateFlow always holds a value, so the call uses
        // whichever API instance is current.
        val result = useCase.endpoint.first().unassignDevice()
        if (result is Either.Right) {
            useCase.deviceRepository.update { DevicePreferences(null) }
            useCase.dispatcher.sync()
        }
        return when (result) {
            is Either.Right -> ConnectionIdle
            is Either.Left -> ConnectionError(result.value)
        }
    }
}
