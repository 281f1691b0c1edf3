/*
 * Dispatches one incoming value by the fixed action code. Code 0 moves a CameraPositionState to
 * the state's selection. Code 1 forwards a tapped LatLng as SelectLocation. Any other code turns a
 * Place into SelectPlace. Each change goes through the state's perform handler.
 */
package app.chooselocation

import arrow.core.raise.nullable
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.google.maps.android.compose.CameraPositionState

// Handles the initial camera position, map clicks and place selections for the given state.
class ChooseLocationCallback(
    private val action: Int,
    private val state: ChooseLocationState,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                val viewMode = value as CameraPositionState
                // With no selection the camera keeps its position. Otherwise it centres there at
                // zoom 16 with zero tilt and bearing.
                state.selectedLocation?.let { location ->
                    viewMode.position = CameraPosition(location, 16f, 0f, 0f)
                }
            }
            1 -> {
                val latLng = value as LatLng
                state.perform(SelectLocation(latLng))
            }
            else -> {
                val place = value as Place?
                val searchPlace = nullable {
                    // The nullable block yields null when the place, its latLng or its address is
                    // missing.
                    val location = place?.latLng ?: raise(null)
                    val address = place?.address ?: raise(null)
                    SelectPlace(location, address)
                }
                // A place that lacks coordinates or an address is ignored, so nothing is
                // performed.
                if (searchPlace != null) {
                    state.perform(searchPlace)
                }
            }
        }
    }
}
