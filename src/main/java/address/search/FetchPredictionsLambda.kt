/*
 * Builds one Places autocomplete request from the session token, the optional origin and the
 * current query text, then sends it. It attaches listeners that write the outcome into the given
 * states. The call returns once the listeners are attached, and results arrive later through the
 * task.
 */
package address.search

import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import kotlinx.coroutines.CoroutineScope
import util.offsetByMeters

class FetchPredictionsLambda(
    private val holder: PlacesDependencies,
    private val sessionToken: AutocompleteSessionToken?,
    private val origin: LatLng?,
    private val query: MutableState<Any?>,
    private val predictionsState: MutableState<Any?>,
    private val loadingState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
) {
    suspend operator fun invoke(
        scope: CoroutineScope,
    ) {
        val placesClient = holder.placesClient
        val builder0 = FindAutocompletePredictionsRequest.builder()
        val builder = builder0.setSessionToken(sessionToken)
        val builder2 = builder.setOrigin(origin)
        // Bias the results to a box around the origin, when there is one
        val locationBias = origin?.let {
            // With an origin, the bias box has corners offset by -40,000 and 40,000 meters from
            // it; with no origin the bias stays null.
            val southwest = offsetByMeters(it, -40_000L)
            val northeast = offsetByMeters(it, 40_000L)
            RectangularBounds.newInstance(southwest, northeast)
        }
        val builder3 = builder2.setLocationBias(locationBias)
        // The query state must hold a String, because null or any other type fails this cast
        // before a request is sent.
        val searchQuery = query.value as String
        val request = builder3.setQuery(searchQuery).build()
        val task = placesClient.findAutocompletePredictions(request)
        val successListener = PredictionsListener(predictionsState, loadingState)
        // Only the success listener names an executor explicitly.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener)
        task.addOnFailureListener(SearchFailureListener(predictionsState, errorState))
    }
}
