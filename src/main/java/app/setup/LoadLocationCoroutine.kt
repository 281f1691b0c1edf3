/*
 * Copies the coordinates of the stop at activeIndex into latLng; an out-of-range index leaves
 * latLng unchanged.
 */
package app.setup

import C0.i0_2
import C0.n0_2
import M0.t_2
import app.data.models.Waypoint
import app.ui5.toCoordinates

suspend fun loadLocationCoroutine(
    stops: t_2<Waypoint>,
    activeIndex: n0_2,
    latLng: i0_2<Pair<Double, Double>?>
) {
    val waypoint = stops.getOrNull(activeIndex.value)
    waypoint?.toCoordinates()?.also {
        latLng.value = it
    }
}
