/*
 * Defines the settings events and effects, and handles each event against the preferences store
 * and the user repository. handle takes an untyped event, casts it, and returns an effect, a
 * follow-up event, or null. Pairing changes are written locally before the remote call, so the
 * stored state stays even when reporting fails.
 */
package app.pairing.ui

import app.UserRepository as ResumeSource
import app.activity.SessionStore
import app.alert2.BLEDevice as BleDevice
import app.alert2.ScannedDevice
import app.data.models.ButtonType
import app.data.models.PhoneMotionSettings
import app.flow2.SuspendableStep
import kotlin.time.Duration
import javax.inject.Inject
import timber.log.Timber

 sealed interface SettingsEvent
 data class ChangePanicDurationEvent(val duration: Duration) : SettingsEvent
 data class ChangeWarningDurationEvent(val duration: Duration) : SettingsEvent
 data class ToggleEnabledEvent(val enabled: Boolean) : SettingsEvent
 data class ToggleAutoConnectEnabledEvent(val enabled: Boolean) : SettingsEvent
 data class ToggleConnectivityAlertsEnabledEvent(val enabled: Boolean) : SettingsEvent

 sealed interface SettingsEffect

 data class ToggleScanningEvent(val enabled: Boolean) : SettingsEvent
 data class OnDevicesScanned(val scannedDevices: List<ScannedDevice>) : SettingsEvent
 data class OnPairDevice(val scannedDevice: ScannedDevice) : SettingsEvent

 object ToggleMotionMonitoringEvent : SettingsEvent
 object OnDeviceUnpaired : SettingsEvent
 object ResolveMotionConflictEvent : SettingsEvent

 data class EnabledToggledEvent(val enabled: Boolean) : SettingsEffect
 data class OnDevicePaired(val bleDevice: BleDevice) : SettingsEffect

 object VBTTNConnectionError : SettingsEffect
 object DeviceUnpairedEffect : SettingsEffect

 class VbttnEventHandler @Inject constructor(
    private val userPreferencesRepository: SessionStore,
    private val userRepository: ResumeSource,
) : SuspendableStep {
    override suspend fun handle(event: Any): Any? {
        // Any event that is not a SettingsEvent makes this cast throw ClassCastException.
        return handleEvent(event as SettingsEvent)
    }
    suspend fun handleEvent(event: SettingsEvent): Any? {
        // Plain preference edits fall out of the when and end with null, and runWith's result is
        // discarded.
        when (event) {
            is ChangePanicDurationEvent ->
                userPreferencesRepository.runWith(EventReducer(event))

            is ChangeWarningDurationEvent ->
                userPreferencesRepository.runWith(EventReducer(event))

            is ToggleEnabledEvent -> {
                // This reads the current snapshot. Enabling while phone motion monitoring is on is
                // refused with VBTTNConnectionError, and nothing is saved. Disabling is always
                // saved.
                val phoneMotionMonitoring = userPreferencesRepository
                    .state.value.phoneMotion.enabled
                return if (phoneMotionMonitoring && event.enabled) {
                    VBTTNConnectionError
                } else {
                    userPreferencesRepository.runWith(EventReducer(event))
                    EnabledToggledEvent(event.enabled)
                }
            }

            ResolveMotionConflictEvent -> {
                // Overwrites the phone motion settings with fixed arguments, then returns
                // ToggleEnabledEvent(true), which is an event rather than an effect.
                userPreferencesRepository.runWith { prefs ->
                    prefs.copy(phoneMotion = PhoneMotionSettings.copy(prefs.phoneMotion, false, false, 0, 0, 13))
                }
                return ToggleEnabledEvent(true)
            }

            is ToggleAutoConnectEnabledEvent ->
                userPreferencesRepository.runWith(EventReducer(event))

            is ToggleConnectivityAlertsEnabledEvent ->
                userPreferencesRepository.runWith(EventReducer(event))

            is OnPairDevice -> {
                // Stores the scanned device's address and display name before the remote report is
                // attempted.
                userPreferencesRepository.runWith { prefs ->
                    prefs.copy(
                        panicButton = prefs.panicButton.copy(
                            address = event.scannedDevice.device.address, name = event.scannedDevice.displayName
                        )
                    )
                }
                // A failed report is only logged, and OnDevicePaired is returned either way with
                // the same name and address.
                try {
                    userRepository.pairPanicButton(event.scannedDevice.displayName, ButtonType.VBTTN)
                } catch (e: Throwable) {
                    Timber.e(e, "Failed to report V.BTTN pairing.")
                }
                return OnDevicePaired(
                    BleDevice(event.scannedDevice.displayName, event.scannedDevice.device.address)
                )
            }

            is OnDeviceUnpaired -> {
                // Clears both name and address, then reports the unpairing. A failure there is
                // only logged, and DeviceUnpairedEffect is still returned.
                userPreferencesRepository.runWith { prefs ->
                    prefs.copy(panicButton = prefs.panicButton.copy(name = null, address = null))
                }
                try {
                    userRepository.unpairPanicButton()
                } catch (e: Throwable) {
                    Timber.e(e, "Failed to report V.BTTN unpairing.")
                }
                return DeviceUnpairedEffect
            }

            else -> {}
        }
        return null
    }
}
