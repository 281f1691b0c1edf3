/*
 * Restores the last selected vehicle onto the current task when none is chosen yet and that
 * vehicle is still in the loaded list, writing its id through an ActivityFieldUpdater.
 */
package app.calnolin.ui

import androidx.compose.runtime.MutableState
import app.activity2.ActivityFieldUpdater
import app.data.models.UserPreferences
import app.data.models.Vehicle
import arrow.core.raise.merge
import kotlinx.coroutines.CoroutineScope

class VehicleSync(
    private val vehicle: Vehicle?,
    private val latestTripState: MutableState<UserPreferences>,
    private val vehicles: MutableState<List<Vehicle>?>,
    private val tc: TripCoordinator
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // A vehicle that is already chosen is left as it is.
        if (vehicle != null) return

        // Id of the last selected vehicle if it is still in the list, otherwise null
        val vehicleId = merge<Int?> {
            // raise(null) makes merge yield null when no vehicle was selected before or the list
            // has not loaded.
            val selectedId = latestTripState.value.lastSelectedVehicle?.id ?: raise(null)
            val list = vehicles.value ?: raise(null)
            list.firstOrNull { it.id == selectedId }?.id
        }
        if (vehicleId != null) {
            tc.currentTaskRepository.runWith(
                ActivityFieldUpdater(
                    vehicleId, 2
                )
            )
        }
    }
}
