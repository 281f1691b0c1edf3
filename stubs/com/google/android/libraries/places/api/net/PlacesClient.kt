// Stand-in (not the project's code) for the Places SDK's client and its requests: Google's places
// service can't be reached, so the client searches the places a test gave Places.places. A
// prediction search finds those whose name or address holds the query (ignoring case), inside
// the bias box when one is given; a place fetch finds the place with the id, else fails.
package com.google.android.libraries.places.api.net

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds

/**
 * Answers searches from the in-memory Places.places list with tasks that are already complete,
 * unlike the Places SDK, which queries Google's service; the session token and origin are ignored
 * here.
 */
interface PlacesClient {
    fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse>

    fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse>
}

class FindAutocompletePredictionsRequest(val query: String, val locationBias: RectangularBounds?) {
    class Builder {
        private var query = ""
        private var bias: RectangularBounds? = null

        fun setSessionToken(@Suppress("UNUSED_PARAMETER") token: AutocompleteSessionToken?) = this

        fun setOrigin(@Suppress("UNUSED_PARAMETER") origin: LatLng?) = this

        fun setLocationBias(bias: RectangularBounds?) = apply { this.bias = bias }

        fun setQuery(query: String) = apply { this.query = query }

        fun build() = FindAutocompletePredictionsRequest(query, bias)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

class FindAutocompletePredictionsResponse(val autocompletePredictions: List<AutocompletePrediction>)

class FetchPlaceRequest(val placeId: String) {
    companion object {
        @JvmStatic
        fun newInstance(placeId: String, @Suppress("UNUSED_PARAMETER") placeFields: List<Place.Field>) = FetchPlaceRequest(placeId)
    }
}

class FetchPlaceResponse(val place: Place)

internal object PlacesSearch : PlacesClient {
    override fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse> {
        val bias = request.locationBias
        val found = Places.places.filter { place ->
            val inside = bias == null || place.latLng?.let {
                it.latitude in bias.southwest.latitude..bias.northeast.latitude &&
                    it.longitude in bias.southwest.longitude..bias.northeast.longitude
            } == true
            inside && place.id != null && listOfNotNull(place.name, place.address).any { it.contains(request.query, ignoreCase = true) }
        }
        return Tasks.forResult(FindAutocompletePredictionsResponse(found.map {
            AutocompletePrediction(it.id!!, listOfNotNull(it.name, it.address).joinToString(", "))
        }))
    }

    override fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse> {
        val place = Places.places.firstOrNull { it.id == request.placeId }
            ?: return Tasks.forException(ApiException(Status(CommonStatusCodes.ERROR, "No place with id ${request.placeId}")))
        return Tasks.forResult(FetchPlaceResponse(place))
    }
}
