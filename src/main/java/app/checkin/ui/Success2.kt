/*
 * Check-in option holding a CheckIn and optional address; toString prints it as Success, not
 * Success2.
 */
package app.checkin.ui

import android.location.Address
import app.data.models.CheckIn

data class Success2(
    val checkIn: CheckIn,
    val address: Address?
) : CheckInOption {
    override fun toString() = "Success(checkIn=$checkIn, address=$address)"
}
