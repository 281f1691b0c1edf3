package app.map

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.data.models.CheckIn
import app.data.models.Location
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import composebridge.callComposable

/** What a map shows: the worker's [location], the check-ins of their [trail], and a [route] and [destination] where there are. */
data class MapMarkerState(
    val location: Location?,
    val trail: List<CheckIn>,
    val route: List<Location>?,
    val destination: Location?,
)

/** The app's map. */
object MyMapHost {
    /** A map centred on the state's location, with a marker at each point it holds. */
    @Composable
    fun MapMarker(state: MapMarkerState) {
        val camera = rememberCameraPositionState()
        LaunchedEffect(state.location) {
            state.location?.let { camera.animate(CameraUpdateFactory.newCameraPosition(CameraPosition(it.toLatLng(), 15f, 0f, 0f))) }
        }
        GoogleMap(Modifier.fillMaxSize(), camera) {
            val points = state.trail.mapNotNull { it.toLocation() } + state.route.orEmpty() + listOfNotNull(state.destination, state.location)
            points.forEach { Marker(MarkerState(it.toLatLng())) }
        }
    }

    /** MapMarker in compiled form, with the caller's Composer. */
    @JvmStatic
    fun show(state: MapMarkerState, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) = callComposable(composer) { MapMarker(state) }

    private fun Location.toLatLng() = LatLng(latitude, longitude)
}
