/*
 * Builds the intent for the Places autocomplete overlay, which asks only for position and address.
 * It reads the activity's reply back as a Place, or as null on any failure.
 */
package app.chooselocation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import timber.log.Timber

internal class PlacesAutocompleteContract : ActivityResultContract<Input?, Place?>() {

    override fun createIntent(context: Context, input: Input?): Intent {
        val builder = Autocomplete.IntentBuilder(
            AutocompleteActivityMode.OVERLAY,
            listOf(Place.Field.LAT_LNG, Place.Field.ADDRESS)
        )
        if (input?.latLng != null) {
            // Bias the search to a box of about 40 km around the given point
            val distance = 40000.0
            // This is Earth's equatorial radius in meters.
            val radius = 6378137.0
            // distance / radius is the angular distance in radians, and the factor converts it to
            // degrees. 40000 / 6378137 ≈ 0.00627 rad ≈ 0.359°, so dn ≈ -0.359 and de ≈ +0.359.
            val dn = -distance / radius * (180 / Math.PI)
            val de = distance / radius * (180 / Math.PI)
            // A degree of longitude shrinks by the cosine of the latitude. At 60° the cosine is
            // 0.5, so dLng ≈ 0.718°. Toward the poles the value grows without bound.
            val dLng = de / Math.cos(Math.toRadians(input.latLng.latitude))

            // The southwest corner is (lat + dn, lng − dLng) and the northeast corner is (lat +
            // de, lng + dLng).
            builder.setLocationBias(
                RectangularBounds.newInstance(
                    LatLng(input.latLng.latitude + dn, input.latLng.longitude - dLng),
                    LatLng(input.latLng.latitude + de, input.latLng.longitude + dLng)
                )
            )
        }
        if (input?.address != null) {
            builder.setInitialQuery(input.address)
        }
        return builder.build(context)
    }

    /**
     * The result is a Place only for RESULT_OK with an intent. Errors are logged and give null, as
     * does every other code, such as cancellation.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Place? = when (resultCode) {
        Activity.RESULT_OK -> if (intent != null) Autocomplete.getPlaceFromIntent(intent) else null
        AutocompleteActivity.RESULT_ERROR -> {
            if (intent != null) {
                 val status: Status? = Autocomplete.getStatusFromIntent(intent)
                 if (status != null) Timber.e(status.statusMessage ?: "")
            }
            null
        }
        else -> {null}
    }
}
