/*
 * A check-in event holding the resulting Activity2, which the reducer stores in activity while
 * resetting isLegStart to false.
 */
package app.checkin.ui

import app.data.models.Activity2

data class OnCheckInSuccess(val activity: Activity2) : CheckInEvent {
    override fun toString(): String {
        return "OnCheckInSuccess(activity=${this.activity})"
    }
}
