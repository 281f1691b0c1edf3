package address.search

import androidx.compose.runtime.MutableState
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest

/**
 * Fetches the place with the id in [query] and makes it the chosen place. Failures go to a
 * listener built on the error state.
 */
class PlaceFetchCoroutine(
    private val query: MutableState<Any?>,
    private val placeFields: List<Place.Field>,
    private val dependencies: PlacesDependencies,
    private val resultsState: MutableState<Any?>,
    private val selectedState: MutableState<Any?>
) {
    public suspend fun run() {
        // With no place id, no request is made.
        val queryText = query.value as String? ?: return

        val request = FetchPlaceRequest.newInstance(queryText, placeFields) ?: return

        dependencies.placesClient
            .fetchPlace(request)
            ?.addOnSuccessListener(
                TaskExecutors.MAIN_THREAD,
                { response ->
                    resultsState.value = response.place
                }
            )
            ?.addOnFailureListener(
                SiteDeviceService(selectedState)
            )
    }
}
