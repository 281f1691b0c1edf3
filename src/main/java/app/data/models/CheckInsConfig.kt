/*
 * Holds check-in feature switches with their defaults: OK, note, waypoint, photo, barcode and the
 * first two custom check-ins start on, while custom3, quick check-in and flight start off. Missing
 * keys decode to these values.
 */
package app.data.models

import kotlinx.serialization.Serializable

@Serializable
data class CheckInsConfig(
    val okEnabled: Boolean = true,
    val noteEnabled: Boolean = true,
    val waypointEnabled: Boolean = true,
    val photoEnabled: Boolean = true,
    val barcodeEnabled: Boolean = true,
    val custom1Enabled: Boolean = true,
    val custom1Label: String? = "#meeting",
    val custom2Enabled: Boolean = true,
    val custom2Label: String? = "#break",
    val custom3Enabled: Boolean = false,
    val custom3Label: String? = null,
    val quickCheckInEnabled: Boolean = false,
    val quickCheckInType: CheckInActionType = CheckInActionType.OK,
    val flightEnabled: Boolean = false
)
