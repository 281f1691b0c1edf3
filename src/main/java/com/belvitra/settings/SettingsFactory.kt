/*
 * Builds the settings list's StateFlow by combining four sources: the user's, the user
 * preferences' and the device's state flows, plus a private MutableStateFlow of Local. The perform
 * callback, handed out inside every SettingsState, is the only writer of Local: it changes the
 * chosen organisation, the battery saver and the reset's progress, or calls the repository. One
 * pure state function maps the four values to a SettingsState, both for each combined emission and
 * for the first value.
 */
package com.belvitra.settings

import app.data.models.DevicePreferences
import app.data.models.LocationProvider
import app.data.models.Organisation
import app.data.models.User
import app.data.models.UserPreferences
import app.settings.ui.ClearAction
import app.settings.ui.ResetPassword
import app.settings.ui.ResetPasswordDismissed
import app.settings.ui.SetOrganisation
import app.settings.ui.ToggleBatterySaver
import app.settings.ui.SettingsDependencies
import app.settings.ui.SettingsEvent
import app.settings.ui.SettingsState
import app.state.CancelAction
import app.state.ConnectionDisconnected
import app.state.ConnectionError
import app.state.ConnectionIdle
import app.state.ConnectionLoading
import app.state.ConnectionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

/**
 * The settings list's state: the signed-in user, their preferences, this device's and the chosen
 * organisation (SetOrganisation chooses one of the user's, as SettingsActionReducer's mode 0 does;
 * until then the preferences' or the user's first), the battery saver flag (the "batterySaver"
 * preference, which ToggleBatterySaver flips) and the password reset's progress. The account's
 * repository resets the password (ResetPassword) and signs out (ClearAction).
 */
object SettingsFactory {
    /** What the list itself holds: the chosen organisation, the battery saver, the reset's progress. */
    private data class Local(val chosen: Organisation?, val batterySaver: Boolean, val resetPassword: ConnectionState = ConnectionDisconnected)

    /**
     * Covers the casts of the user and device state flows below, which the compiler cannot check.
     */
    @Suppress("UNCHECKED_CAST")
    fun getSettings(scope: CoroutineScope, dependencies: SettingsDependencies): StateFlow<SettingsState> {
        /**
         * Read once below for the battery saver's starting value, and written on every toggle.
         */
        val flags = dependencies.ghsPreferences.preferences
        /**
         * No organisation is chosen at first, so the state falls back as in state(); the reset
         * starts out Disconnected by default.
         */
        val local = MutableStateFlow(Local(null, flags.getBoolean("batterySaver", false)))
        val perform: (SettingsEvent) -> Unit = { event ->
            when (event) {
                is SetOrganisation -> local.update { it.copy(chosen = event.organisation) }
                // updateAndGet flips the flag and returns the new Local in one step, so the value
                // stored matches the one shown; e.g. false becomes true and true is put under
                // "batterySaver".
                ToggleBatterySaver ->
                    flags.edit().putBoolean("batterySaver", local.updateAndGet { it.copy(batterySaver = !it.batterySaver) }.batterySaver).apply()
                is ResetPassword -> {
                    // Loading is set before the call is launched, so the list shows progress at
                    // once.
                    local.update { it.copy(resetPassword = ConnectionLoading(event.email)) }
                    scope.launch {
                        // A failure becomes ConnectionError with that failure; success becomes
                        // ConnectionIdle.
                        val result = dependencies.vehicleRepository.resetPassword(event.email).fold({ ConnectionError(it) }, { ConnectionIdle })
                        // update, not assignment, keeps any organisation or battery saver change
                        // made while the call ran.
                        local.update { it.copy(resetPassword = result) }
                    }
                }
                // Clears a finished reset's error or success back to Disconnected.
                ResetPasswordDismissed -> local.update { it.copy(resetPassword = ConnectionDisconnected) }
                ClearAction -> dependencies.vehicleRepository.signOut()
            }
        }
        val user = dependencies.userRepository.state as StateFlow<User?>
        val preferences = dependencies.userPreferencesRepository.userPreferences
        val device = dependencies.batterySaver.state as StateFlow<DevicePreferences>
        /**
         * The same mapping serves combine and the initial value, so the first state and later ones
         * agree.
         */
        fun state(user: User?, preferences: UserPreferences, device: DevicePreferences, local: Local): SettingsState {
            // Chosen wins, then the preferences' organisation, then the user's first; e.g. nothing
            // chosen, none in the preferences and organisations [A, B] give A, and a user without
            // organisations gives null.
            val organisation = local.chosen ?: preferences.organisation ?: user?.organisations?.firstOrNull()
            // userName joins the non-null first and last names with a space ("Ann" alone gives
            // "Ann"); two nulls join to "", which becomes null. Feature flags are true only for an
            // explicit true, and the location provider falls back to FUSED.
            return SettingsState(
                userName = user?.let { listOfNotNull(it.firstName, it.lastName).joinToString(" ") }?.ifBlank { null },
                email = user?.email,
                organisations = user?.organisations,
                organisation = organisation,
                isBatterySaverEnabled = local.batterySaver,
                isPinEnabled = user?.accessPin != null,
                isGPSDeviceEnabled = organisation?.features?.gpsDevices == true,
                isVehicleEnabled = organisation?.features?.vehicles == true,
                isSharedMobileDevice = device.sharedMobileDevice != null,
                phoneMotionMonitoringEnabled = preferences.phoneMotion.enabled,
                vbttnDisplayName = user?.vBttnSerialNumber,
                locationProvider = preferences.locationProvider ?: user?.locationProvider ?: LocationProvider.FUSED,
                loadGHSOnlineStatus = CancelAction,
                resetPassword = local.resetPassword,
                tryResume = CancelAction,
                deleteAccount = ConnectionDisconnected,
                perform = perform,
            )
        }
        /**
         * combine emits only once all four flows have a value; Eagerly starts collecting in scope
         * at once, and the initial value built from the current values means the returned flow has
         * a state before that.
         */
        return combine(user, preferences, device, local, ::state)
            .stateIn(scope, SharingStarted.Eagerly, state(user.value, preferences.value, device.value, local.value))
    }
}
