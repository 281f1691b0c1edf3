/*
 * A check-in event holding an endpoint Error, which the reducer stores in error while resetting
 * isLegStart.
 */
package app.checkin.ui

import com.belvitra.core.data.endpoints.Error

data class OnCheckInError(val error: Error) : CheckInEvent {
    override fun toString(): String {
        return "OnCheckInError(error=${this.error})"
    }
}
