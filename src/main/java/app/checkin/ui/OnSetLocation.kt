/*
 * A check-in event holding a Location2; the reducer stores it and sets isLegStart to false.
 */
package app.checkin.ui

import app.data.models.Location2

data class OnSetLocation(val location: Location2) : CheckInEvent {
    override fun toString(): String {
        return "OnSetLocation(location=${this.location})"
    }
}
