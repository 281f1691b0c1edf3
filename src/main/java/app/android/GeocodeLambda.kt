/*
 * Holds one fixed latitude, longitude and result limit for a reverse-geocoding lookup.
 */
package app.android

import android.location.Address
import android.location.Geocoder
import kotlinx.coroutines.CoroutineScope

/**
 * Reverse-geocodes a position. Blocking call.
 */
class GeocodeLambda(
  private val geocoder: Geocoder,
  private val latitude: Double,
  private val longitude: Double,
  private val maxResults: Int
) {
  /**
   * Calls the synchronous getFromLocation, so the calling thread waits for the lookup, and returns
   * its list, which can be null.
   */
  suspend fun invoke(scope: CoroutineScope): List<Address>? {
    // The suppression covers the synchronous getFromLocation overload, deprecated on newer API
    // levels in favour of a listener-based form.
    @Suppress("DEPRECATION")
    return geocoder.getFromLocation(latitude, longitude, maxResults)
  }
}
