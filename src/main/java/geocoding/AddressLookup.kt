package geocoding

import android.location.Geocoder
import app.android.GeocodeLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

/** Turns a position into the address of the place there, through the phone's [geocoder]. */
class AddressLookup(val geocoder: Geocoder) {
    /** The first address line of the first place found, or null when none is found or the lookup fails. */
    suspend fun lookupAddress(latitude: Double, longitude: Double): String? =
        try {
            withContext(Dispatchers.IO) { GeocodeLambda(geocoder, latitude, longitude, 1).invoke(this) }?.firstOrNull()?.getAddressLine(0)
        } catch (e: IOException) {
            null
        }
}
