/*
 * Bundles the place list repository with the Places client that PlaceFetchCoroutine fetches
 * through.
 */
package address.search

import app.activity.PlaceListRepository
import com.google.android.libraries.places.api.net.PlacesClient

class PlacesDependencies(
    val addressRepository: PlaceListRepository,
    val placesClient: PlacesClient
)
