/*
 * Holds the user's preferences as one serializable value in which every property has a default, so
 * UserPreferences() with no arguments is a complete starting state. The file-level UseSerializers
 * annotation makes PhoneMotionSettingsSerializer apply to properties in this file of the type it
 * handles.
 */
@file:UseSerializers(PhoneMotionSettingsSerializer::class)

package app.data.models

import kotlin.time.Duration
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

/**
 * Because every property has a default, kotlinx.serialization fills in the default for any key
 * missing from the input instead of failing.
 */
@Serializable
data class UserPreferences(
    val orgCode: String? = null,
    val organisation: Organisation? = null,
    val alertsMuted: Boolean = false,
    val lastCheckedAppVersion: Long = 0,
    val lastSelectedVehicle: Vehicle? = null,
    val lastSelectedGPSDevice: GpsDevice? = null,
    val phoneMotion: PhoneMotionSettings = PhoneMotionSettings(),
    val panicButton: PanicButtonSettings = PanicButtonSettings(),
    val gpsAccuracyWarningEnabled: Boolean = false,
    val gpsAccuracyWarningMeters: Int = 100,
    val lostCoverageWarningEnabled: Boolean = false,
    val lostCoverageWarningMinutes: Int = 30,
    val gpsTrackingFrequencyCache: Map<NullableLongId, Duration> = emptyMap(),
    val locationProvider: LocationProvider? = null,
    val autoConnectFlic: Boolean = false,
    val alertConnectivityFlic: Boolean = false,
)
