package app.chooselocation

import androidx.compose.runtime.MutableState
import arrow.core.raise.nullable
import com.google.android.gms.maps.model.LatLng
import app.runtime.LocationViewModelHolder

// Resolves the address of the selected position when it has none yet and
// writes the position with its address back into the selection state.
class SearchPlaceLookup(
    private val locationService: LocationViewModelHolder,
    private val selectionState2: MutableState<Pair<LatLng?, String?>?>,
) {
    suspend fun run() {
        val selectionState = selectionState2
        // raise(null) quietly ends the block when nothing or no position is selected.
        nullable<Unit> {
            val current = selectionState.value ?: raise(null)
            val position = current.first ?: raise(null)
            // An existing address is kept without a lookup.
            if (current.second != null) return@nullable
            val address = locationService.messagingCache.lookupAddress(position.latitude, position.longitude)
            // A null address leaves the state unchanged.
            if (address != null) {
                selectionState.value = Pair(position, address)
            }
        }
    }
}
