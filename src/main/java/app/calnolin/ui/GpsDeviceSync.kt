/*
 * Restores the last selected GPS device onto the current task when none is chosen yet and that
 * device is still in the loaded list, writing its id through an ActivityFieldUpdater.
 */
package app.calnolin.ui

import androidx.compose.runtime.MutableState
import app.activity2.ActivityFieldUpdater
import app.data.models.GpsDevice
import app.data.models.UserPreferences
import arrow.core.raise.merge
import kotlinx.coroutines.CoroutineScope

class GpsDeviceSync(
    private val gpsDevice: GpsDevice?,
    private val latestTripState: MutableState<UserPreferences>,
    private val gpsDevices: MutableState<List<GpsDevice>?>,
    private val tc: TripCoordinator
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // A device that is already chosen is left as it is.
        if (gpsDevice != null) return

        // Id of the last selected device if it is still in the list, otherwise null
        val deviceId = merge<Int?> {
            // raise(null) makes merge yield null when no device was selected before or the list
            // has not loaded.
            val selectedId = latestTripState.value.lastSelectedGPSDevice?.deviceId ?: raise(null)
            val devices = gpsDevices.value ?: raise(null)
            devices.firstOrNull { it.deviceId == selectedId }?.deviceId
        }
        if (deviceId != null) {
            tc.currentTaskRepository.runWith(
                ActivityFieldUpdater(
                    deviceId, 1
                )
            )
        }
    }
}
