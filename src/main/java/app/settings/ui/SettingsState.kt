/*
 * Immutable snapshot of everything the settings screen renders, with perform as the route by which
 * sections send events back. SettingsContentBuilder reads the user name, email, organisations and
 * shared-device flag from it.
 */
package app.settings.ui

import app.data.models.LocationProvider
import app.data.models.Organisation
import app.state.ConnectionState
import app.state.SaveAction

data class SettingsState(
    val appVersion: String = "2.14.4 (624)",
    val userName: String?,
    val email: String?,
    val organisations: List<Organisation>?,
    val organisation: Organisation?,
    val isBatterySaverEnabled: Boolean,
    val isPinEnabled: Boolean,
    val isGPSDeviceEnabled: Boolean,
    val isVehicleEnabled: Boolean,
    val isSharedMobileDevice: Boolean,
    val phoneMotionMonitoringEnabled: Boolean,
    val vbttnDisplayName: String?,
    val locationProvider: LocationProvider,
    val loadGHSOnlineStatus: SaveAction,
    val resetPassword: ConnectionState,
    val tryResume: SaveAction,
    val deleteAccount: ConnectionState,
    val perform: (SettingsEvent) -> Unit
) {
    /**
     * Prints under the name State rather than SettingsState and lists every property in
     * declaration order. The perform function is included and shows only its own toString.
     */
    override fun toString(): String =
        "State(appVersion=$appVersion, userName=$userName, email=$email, organisations=$organisations, " +
            "organisation=$organisation, isBatterySaverEnabled=$isBatterySaverEnabled, isPinEnabled=$isPinEnabled, " +
            "isGPSDeviceEnabled=$isGPSDeviceEnabled, isVehicleEnabled=$isVehicleEnabled, " +
            "isSharedMobileDevice=$isSharedMobileDevice, phoneMotionMonitoringEnabled=$phoneMotionMonitoringEnabled, " +
            "vbttnDisplayName=$vbttnDisplayName, locationProvider=$locationProvider, " +
            "loadGHSOnlineStatus=$loadGHSOnlineStatus, resetPassword=$resetPassword, tryResume=$tryResume, " +
            "deleteAccount=$deleteAccount, perform=$perform)"
}
