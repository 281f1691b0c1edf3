package app.calnolin.ui

import app.activity.ActionSource
import app.activity.GPSDeviceRepository
import app.activity.PhoneMotionRepository
import app.activity.TrackingRepository
import app.activity.UserPreferencesRepository
import app.activity.VehicleRepository
import app.context.Lookup
import app.selrera.Flic2Repository

/**
 * Holds the repositories shared by the sync and fetch classes; trackingRepository may be null, so
 * users must handle its absence.
 */
class TripCoordinator (
    val contextDelegate: Lookup,
    val currentTaskRepository: ActionSource,
    val flic2Repository: Flic2Repository,
    val gpsDevicesRepository: GPSDeviceRepository,
    val trackingRepository: TrackingRepository?,
    val phoneMotionRepository: PhoneMotionRepository,
    val userPreferencesRepository: UserPreferencesRepository,
    val vehiclesRepository: VehicleRepository)
