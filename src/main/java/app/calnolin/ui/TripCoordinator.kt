package app.calnolin.ui

import app.activity.ActionSource
import app.activity.GPSDeviceRepository
import app.activity.PhoneMotionRepository
import app.activity.TrackingRepository
import app.UserPreferencesRepository
import app.activity.VehicleRepository
import app.location.LocationLookup as Lookup
import app.selrera.ButtonRepository as Flic2Repository
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.state.SuccessResult
import permissions.areNotificationsEnabled
import javax.inject.Inject

/**
 * Holds the repositories shared by the sync and fetch classes; trackingRepository may be null, so
 * users must handle its absence.
 */
class TripCoordinator @Inject constructor(
    val contextDelegate: Lookup,
    val currentTaskRepository: ActionSource,
    val flic2Repository: Flic2Repository,
    val gpsDevicesRepository: GPSDeviceRepository,
    val trackingRepository: TrackingRepository?,
    val phoneMotionRepository: PhoneMotionRepository,
    val userPreferencesRepository: UserPreferencesRepository,
    val vehiclesRepository: VehicleRepository) {

    /**
     * The pre-start options (PreStartViewModel's profile state): the GPS devices and vehicles the
     * organisation offers, the panic button and phone motion settings, a paired Flic button and
     * whether notifications are off.
     */
    @Composable
    fun state(): State {
        val preferences by userPreferencesRepository.userPreferences.collectAsState()
        val flicButton by flic2Repository.buttons.collectAsState()
        val features = preferences.organisation?.features
        return State(
            SuccessResult,
            features?.gpsDevices == true, 0, null,
            features?.vehicles == true, 0, null,
            preferences.panicButton,
            preferences.phoneMotion,
            flicButton != null,
            preferences.autoConnectFlic,
            !contextDelegate.context.areNotificationsEnabled(),
        ) {}
    }
}
