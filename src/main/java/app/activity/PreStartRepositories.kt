package app.activity

import app.api.BackendApi
import app.bridge.MemoryDataSource
import app.coroutine.RateLimit
import app.network.SuccessResult
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/*
 * The stores TripCoordinator (the pre-start options) is built with. The GPS devices and vehicles
 * are fetched from the server (EitherFetch, PreferencesFetch) and stay fresh for two minutes, as
 * the first commit's VehiclesRepository keeps its list; null until the first fetch answers.
 */

/** The GPS devices the organisation offers for an activity now (gpsdevices/available). */
@Singleton
class GPSDeviceRepository @Inject constructor(scope: CoroutineScope, endpoint: StateFlow<@JvmSuppressWildcards BackendApi>) :
    BaseRepository(MemoryDataSource<Any?>(null), scope, null, RateLimit { endpoint.value.getAvailableGpsDevices().map { (it as? SuccessResult<*>)?.body ?: emptyList<Any?>() } }, TWO_MINUTES, 32)

/** The vehicles the organisation offers for an activity now (vehicles/available). */
@Singleton
class VehicleRepository @Inject constructor(scope: CoroutineScope, endpoint: StateFlow<@JvmSuppressWildcards BackendApi>) :
    BaseRepository(MemoryDataSource<Any?>(null), scope, null, RateLimit { endpoint.value.getAvailableVehicles().map { (it as? SuccessResult<*>)?.body ?: emptyList<Any?>() } }, TWO_MINUTES, 32)

// Two minutes as a Duration's raw value in milliseconds (BaseRepository's interval).
private val TWO_MINUTES = (2.minutes.inWholeMilliseconds shl 1) + 1

/** The phone motion monitoring of an activity about to start. */
@Singleton
class PhoneMotionRepository @Inject constructor()
