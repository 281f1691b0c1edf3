/*
 * A check-in event holding the chosen ThirdPartyApp, which the reducer stores in thirdPartyApp
 * until OnClear sets it back to null.
 */
package app.checkin.ui

import app.data.models.ThirdPartyApp

data class OnThirdPartyAppSelected(val thirdPartyApp: ThirdPartyApp) : CheckInEvent {
    override fun toString(): String {
        return "OnSelected(thirdPartyApp=${this.thirdPartyApp})"
    }
}
