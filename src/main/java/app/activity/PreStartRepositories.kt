package app.activity

import javax.inject.Inject
import javax.inject.Singleton

/*
 * The stores TripCoordinator (the pre-start options) is built with, as far as this build reads
 * them: the options screen that loads the GPS devices and vehicles (EitherFetch, PreferencesFetch,
 * the selector screens) is not in it yet, so they hold nothing more than their place.
 */

/** The GPS devices the organisation offers for an activity. */
@Singleton
class GPSDeviceRepository @Inject constructor()

/** The vehicles the organisation offers for an activity (VehiclesRepository's cached list, not yet in this build). */
@Singleton
class VehicleRepository @Inject constructor()

/** The phone motion monitoring of an activity about to start. */
@Singleton
class PhoneMotionRepository @Inject constructor()

/** The user's tracking session. */
@Singleton
class TrackingRepository @Inject constructor()
