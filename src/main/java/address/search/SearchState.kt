/*
 * Immutable snapshot of the address search screen: recent places, the loading flag, autocomplete
 * results, any error, the chosen place and the event callback. Equality also compares perform, and
 * toString labels the value State.
 */
package address.search

import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place

data class SearchState(
    val recent: List<Place>,
    val loading: Boolean,
    val results: List<AutocompletePrediction>,
    val exception: Exception?,
    val place: Place?,
    val perform: (SearchEvent) -> Unit
) {
    override fun toString(): String =
        "State(recent=$recent, loading=$loading, results=$results, exception=$exception, place=$place, perform=$perform)"
}
