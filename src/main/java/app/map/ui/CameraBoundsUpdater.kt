/*
 * Builds one camera move and hands it to cameraController.b: a fit to the bounds in boundsState
 * with 48 dp padding when that value is non-null, else a close-up at zoom 16 on the Waypoint
 * returned by f_2.z(devices), else nothing. boundsState is read once per invoke.
 */
package app.map.ui

import C0.l1_2
import I9.h_2
import Mb.f_2
import N4.Waypoint
import android.content.Context
import android.util.TypedValue
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLngBounds
import ec.J_2
import kotlin.math.roundToInt

class CameraBoundsUpdater(
        private val devices: List<Waypoint>,
        private val boundsState: l1_2<LatLngBounds?>,
        private val context: Context,
        private val cameraController: h_2
) : suspend (J_2) -> Unit {

    override suspend fun invoke(scope: J_2) {
        val bounds = boundsState.value
        // Fit the bounds if known, otherwise center on the first device
        val cameraUpdate = if (bounds != null) {
            // The 48 dp padding is converted to pixels with the screen's display metrics and
            // rounded, so at density 2.625 it becomes 126 px.
            CameraUpdateFactory.newLatLngBounds(
                    /* bounds = */ bounds,
                    /* padding = */ TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    48f,
                    context.resources.displayMetrics
            ).roundToInt()
            )
        } else {
            (f_2.z(devices) as Waypoint?)?.asLatLng?.let {
                CameraUpdateFactory.newCameraPosition(
                        /* cameraPosition = */ CameraPosition(
                        /* target = */ it,
                        /* zoom = */ 16f,
                        /* tilt = */ 0f,
                        /* bearing = */ 0f
                )
                )
            }
        }

        // Null when there are no bounds and either the Waypoint or its asLatLng is null; in that
        // case cameraController is not called.
        if (cameraUpdate != null) {
            cameraController.b(cameraUpdate, Int.MAX_VALUE)
        }
    }
}
