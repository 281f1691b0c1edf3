package com.belvitra.settings

import app.data.models.DevicePreferences
import app.data.models.LocationProvider
import app.data.models.Organisation
import app.data.models.User
import app.data.models.UserPreferences
import app.settings.ui.SetOrganisation
import app.settings.ui.SettingsDependencies
import app.settings.ui.SettingsEvent
import app.settings.ui.SettingsState
import app.state.CancelAction
import app.state.ConnectionDisconnected
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * The settings list's state: the signed-in user, their preferences, this device's and the chosen
 * organisation (SetOrganisation chooses one of the user's, as SettingsActionReducer's mode 0 does;
 * until then the preferences' or the user's first).
 */
object SettingsFactory {
    @Suppress("UNCHECKED_CAST")
    fun getSettings(scope: CoroutineScope, dependencies: SettingsDependencies): StateFlow<SettingsState> {
        val chosen = MutableStateFlow<Organisation?>(null)
        val perform: (SettingsEvent) -> Unit = { event -> if (event is SetOrganisation) chosen.value = event.organisation }
        val user = dependencies.userRepository.state as StateFlow<User?>
        val preferences = dependencies.userPreferencesRepository.userPreferences
        val device = dependencies.batterySaver.state as StateFlow<DevicePreferences>
        fun state(user: User?, preferences: UserPreferences, device: DevicePreferences, chosen: Organisation?): SettingsState {
            val organisation = chosen ?: preferences.organisation ?: user?.organisations?.firstOrNull()
            return SettingsState(
                userName = user?.let { listOfNotNull(it.firstName, it.lastName).joinToString(" ") }?.ifBlank { null },
                email = user?.email,
                organisations = user?.organisations,
                organisation = organisation,
                isBatterySaverEnabled = dependencies.ghsPreferences.preferences.getBoolean("batterySaver", false),
                isPinEnabled = user?.accessPin != null,
                isGPSDeviceEnabled = organisation?.features?.gpsDevices == true,
                isVehicleEnabled = organisation?.features?.vehicles == true,
                isSharedMobileDevice = device.sharedMobileDevice != null,
                phoneMotionMonitoringEnabled = preferences.phoneMotion.enabled,
                vbttnDisplayName = user?.vBttnSerialNumber,
                locationProvider = preferences.locationProvider ?: user?.locationProvider ?: LocationProvider.FUSED,
                loadGHSOnlineStatus = CancelAction,
                resetPassword = ConnectionDisconnected,
                tryResume = CancelAction,
                deleteAccount = ConnectionDisconnected,
                perform = perform,
            )
        }
        return combine(user, preferences, device, chosen, ::state)
            .stateIn(scope, SharingStarted.Eagerly, state(user.value, preferences.value, device.value, chosen.value))
    }
}
