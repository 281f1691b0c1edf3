/*
 * Recenters the map on the pair that LocationUpdateCollector stores in viewModel.location, and
 * does nothing while that value is null.
 */
package app.map.ui

import I9.h_2
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import ec.J_2

class CameraPointUpdater(
        private val viewModel: LocationSession,
        private val cameraController: h_2
) : suspend (J_2) -> Unit {

    override suspend fun invoke(scope: J_2) {
        val location = viewModel.location
        if (location != null) {
            // first is the latitude and second the longitude, the same order
            // LocationUpdateCollector writes them in.
            val latLngLocation = LatLng(location.first, location.second)
            val cameraUpdate =
                    CameraUpdateFactory.newLatLng(/* latLng = */ latLngLocation)
            cameraController.b(cameraUpdate, Int.MAX_VALUE)
        }
    }
}
