package address.search

import androidx.compose.runtime.MutableState
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest

/**
 * Fetches one place by the query text and shows it as the only result. Failures go to a listener
 * built on the selected-place state.
 */
class PlaceFetchCoroutine(
    private val query: MutableState<String?>,
    private val placeFields: List<Place.Field>,
    private val dependencies: PlacesDependencies,
    private val resultsState: MutableState<List<Place>>,
    private val selectedState: MutableState<Place?>
) {
    public suspend fun run() {
        // With no query text, no request is made.
        val queryText = query.value ?: return

        val request = FetchPlaceRequest.newInstance(queryText, placeFields) ?: return

        dependencies.placesClient
            .fetchPlace(request)
            ?.addOnSuccessListener(
                TaskExecutors.MAIN_THREAD,
                { response ->
                    resultsState.value = listOf(response.place)
                }
            )
            ?.addOnFailureListener(
                SiteDeviceService(selectedState)
            )
    }
}
