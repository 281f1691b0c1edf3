package app.chooselocation

import com.belvitra.map.ChooseLocationActivity
import com.google.android.gms.maps.model.LatLng
import app.location.LocationLookup

// Fetches the device location and selects it in the location chooser.
class ResolveCurrentLocation(
    private val activity: ChooseLocationActivity,
) {
    suspend fun resolve() {
        // A failed fetch leaves the selection unchanged; success performs the same SelectLocation
        // a map click does.
        LocationLookup(activity).fetchLocation().onSuccess { coordinates ->
            val state = activity.viewModelLazy.value.locationState.value
            state.perform(SelectLocation(LatLng(coordinates.latitude, coordinates.longitude)))
        }
    }
}
