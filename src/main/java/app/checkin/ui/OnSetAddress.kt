/*
 * A check-in event with a nullable Address; the reducer stores it as given, so null clears the
 * address.
 */
package app.checkin.ui

import android.location.Address

data class OnSetAddress(val address: Address?) : CheckInEvent {
    override fun toString(): String {
        return "OnSetAddress(address=${this.address})"
    }
}
