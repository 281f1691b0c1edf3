/*
 * Immutable snapshot of a check-in: place, address, activity, error, loading flag, note, linked
 * app, photo and leg-start flag.
 */
package app.checkin.ui

import android.location.Address
import android.net.Uri
import app.data.models.Activity2
import app.data.models.Location2
import app.data.models.ThirdPartyApp
import com.belvitra.core.data.endpoints.Error

/**
 * As a data class, updates go through copy(), and equality compares all nine fields.
 */
data class CheckInState(
    val location: Location2?,
    val address: Address?,
    val activity: Activity2?,
    val error: Error?,
    val loading: Boolean,
    val note: String?,
    val thirdPartyApp: ThirdPartyApp?,
    val photoUri: Uri?,
    val isLegStart: Boolean
)
