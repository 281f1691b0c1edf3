package app.calnolin.ui

import app.CurrentTaskRepository as ActionSource
import app.activity.GPSDeviceRepository
import app.activity.PhoneMotionRepository
import app.UserRepository as TrackingRepository
import app.UserPreferencesRepository
import app.activity.VehicleRepository
import app.location.LocationLookup as Lookup
import app.selrera.ButtonRepository as Flic2Repository
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.data.models.GpsDevice
import app.data.models.Vehicle
import app.state.LoadState
import app.state.LoadingState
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
     * organisation offers now (loading while SafeRunner fetches them, failed when it fails; Retry
     * fetches them again past the cache) with the ones on the activity, the panic button and phone
     * motion settings, a paired Flic button and whether notifications are off.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun state(): State {
        val preferences by userPreferencesRepository.userPreferences.collectAsState()
        val flicButton by flic2Repository.buttons.collectAsState()
        val task by currentTaskRepository.state.collectAsState()
        val gpsDevices = gpsDevicesRepository.state.collectAsState().value as List<GpsDevice>?
        val vehicles = vehiclesRepository.state.collectAsState().value as List<Vehicle>?
        var attempt by remember { mutableIntStateOf(0) }
        var load by remember { mutableStateOf<LoadState>(LoadingState(false)) }
        LaunchedEffect(attempt) {
            load = LoadingState(attempt > 0)
            load = SafeRunner(this@TripCoordinator)(attempt > 0)
        }
        // The user's organisation, as the rest of the app reads it (UserRepository is the session the wiring hands in).
        val user = trackingRepository?.state?.collectAsState()?.value
        val features = (preferences.organisation ?: user?.organisations?.firstOrNull())?.features
        return State(
            load,
            features?.gpsDevices == true && !gpsDevices.isNullOrEmpty(), gpsDevices?.size ?: 0,
            gpsDevices?.firstOrNull { it.deviceID == task?.externalGPSDeviceID },
            features?.vehicles == true && !vehicles.isNullOrEmpty(), vehicles?.size ?: 0,
            vehicles?.firstOrNull { it.id == task?.vehicleID },
            preferences.panicButton,
            preferences.phoneMotion,
            flicButton != null,
            preferences.autoConnectFlic,
            !contextDelegate.context.areNotificationsEnabled(),
        ) { if (this == Action.Retry) attempt++ }
    }
}
