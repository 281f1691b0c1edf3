/*
 * Writes a chosen vehicle, which may be null, first into the current task repository and then into
 * user preferences, each as a VehicleUpdate.
 */
package app.calnolin.ui

import app.CurrentTaskRepository as ActionSource
import app.UserPreferencesRepository
import app.data.models.Vehicle

class DispatchCommands(private val currentTripStateHandler: ActionSource,
                       private val userPreferencesRepository: UserPreferencesRepository) {
    suspend operator fun invoke(trip: Vehicle?) {
        currentTripStateHandler.runWith(VehicleUpdate(trip, 0))
        userPreferencesRepository.runWith(VehicleUpdate(trip, 1))
    }
}
