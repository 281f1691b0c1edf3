/*
 * Feature flags; an absent key leaves its flag false, except gpsDevices and vehicles, which stay
 * null so that absence differs from false.
 */
package app.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only quickPanic has an explicit key name; the others use their property names as written.
 */
@Serializable
data class Features (
	val barcodeScan: Boolean = false,
	val adjustableGPSTrackingFrequency: Boolean = false,
	val sharedMobileDevices: Boolean = false,
	val photoCheckIn: Boolean = false,
	val riskAssessmentFeatures: Boolean = false,
	val sites: Boolean = false,
	@SerialName("quick_panic")
	val quickPanic: Boolean = false,
	val gpsDevices: Boolean? = null,
	val vehicles: Boolean? = null,
	val waypoints: Boolean = false,

	val flightTracking: Boolean = false,
	val scheduling: Boolean = false,
	val timeAndMileage: Boolean = false,
)
