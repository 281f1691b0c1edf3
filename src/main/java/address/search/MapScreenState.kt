package address.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place

/** The place fields that a chosen place is fetched with. */
private val placeFields = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG)

/**
 * The address search's state (a presenter, run by the view model): the recent places, and the
 * places found for the query near [lng] in one autocomplete session. A [SearchAction] searches
 * (the predictions arrive through the Places client), a [FetchPlaceAction] fetches the place with
 * that id, which becomes the chosen place and joins the recent places, and [ClearAction] drops a
 * failure.
 */
@Composable
fun PlacesDependencies.mapScreenState(lng: LatLng?): SearchState {
    val sessionToken = remember { AutocompleteSessionToken.newInstance() }
    val query = remember { mutableStateOf<Any?>(null) }
    val loading = remember { mutableStateOf<Any?>(false) }
    val predictions = remember { mutableStateOf<Any?>(emptyList<AutocompletePrediction>()) }
    val error = remember { mutableStateOf<Any?>(null) }
    val placeId = remember { mutableStateOf<Any?>(null) }
    val place = remember { mutableStateOf<Any?>(null) }
    val recent = addressRepository.places.collectAsState().value

    LaunchedEffect(query.value) {
        if (query.value != null) {
            loading.value = true
            FetchPredictionsLambda(this@mapScreenState, sessionToken, lng, query, loading, predictions, error)(this)
        }
    }
    LaunchedEffect(placeId.value) {
        PlaceFetchCoroutine(placeId, placeFields, this@mapScreenState, place, error).run()
    }
    LaunchedEffect(place.value) {
        SelectPlaceLambda(place, this@mapScreenState)(this)
    }
    val perform = remember { placeActions(query, error, placeId) }
    @Suppress("UNCHECKED_CAST")
    return SearchState(recent, loading.value as Boolean, predictions.value as List<AutocompletePrediction>, error.value as Exception?, place.value as Place?, perform)
}

/**
 * The state's actions: a search sets the query, a fetch the place id, and clearing drops the
 * failure (the address branch of the R8-merged AddressActionHandler, kind 0, whose other kinds
 * belong to other screens). The activity's events are not the state's.
 */
private fun placeActions(query: MutableState<Any?>, error: MutableState<Any?>, placeId: MutableState<Any?>): (SearchEvent) -> Unit = { event ->
    when (val action = event as PlaceAction) {
        is SearchAction -> query.value = action.query
        ClearAction -> error.value = null
        is FetchPlaceAction -> placeId.value = action.placeId
    }
}
