/*
 * Holds a snapshot of the home screen's data, together with a perform lambda that runs with an
 * Action receiver.
 */
package app.calnolin.ui

import app.data.models.GpsDevice
import app.data.models.PanicButtonSettings
import app.data.models.PhoneMotionSettings
import app.data.models.Vehicle
import app.state.LoadState

data class State(
    val load: LoadState,
    val gpsDevicesAvailable: Boolean,
    val gpsDevicesCount: Int,
    val gpsDevice: GpsDevice?,
    val vehiclesAvailable: Boolean,
    val vehiclesCount: Int,
    val vehicle: Vehicle?,
    val panicButton: PanicButtonSettings,
    val phoneMotion: PhoneMotionSettings,
    val flicAvailable: Boolean,
    val autoConnectFlic: Boolean,
    val hasNotificationsIssues: Boolean,
    val perform: Action.() -> Unit,
) {
    /**
     * True if any one term holds. A panic button address counts only without auto-connect, and
     * phone motion counts only when enabled without auto-enable.
     */
    fun hasAvailableDevice(): Boolean {
        return gpsDevicesAvailable || vehiclesAvailable ||
                (panicButton.address != null && !panicButton.autoConnectEnabled) ||
                (phoneMotion.enabled && !phoneMotion.autoEnable) ||
                flicAvailable || hasNotificationsIssues
    }
}
