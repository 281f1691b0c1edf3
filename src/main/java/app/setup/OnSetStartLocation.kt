/*
 * Setup event carrying a start location and address, both nullable; approval defaults off.
 */
package app.setup

import app.data.models.Location2

data class OnSetStartLocation(
    val location: Location2?,
    val address: String?,
    val requireApproval: Boolean = false
) : SetupEvent
