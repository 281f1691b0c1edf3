/*
 * Turns an ordered list of waypoints into directions queries, one for each run of consecutive legs
 * that share a travel mode. The grouping lives in a companion function that takes only the list,
 * so it can be called without an instance or its repositories.
 */
package app.setup

import app.activity.ActionSource
import app.activity.DirectionsCache
import app.activity.DirectionsQuery
import app.data.models.TravelMode
import app.data.models.Waypoint
import app.messaging.FirebaseMessagingCache

internal class SaveRouteUseCase(
    private val currentTaskRepository: ActionSource,
    private val placesRepository: FirebaseMessagingCache,
    private val directionsRepository: DirectionsCache,
) {

    companion object {
        /**
         * Builds one directions query for each run of consecutive waypoints that share a travel mode.
         * @param locations A list of locations with coordinates and travel modes.
         * @return A list of DirectionsQuery objects.
         */
        fun buildRouteSegments(locations: List<Waypoint>): List<DirectionsQuery> {
            // Waypoints missing either coordinate are dropped first, so every index below refers
            // to this filtered list, not to the input.
            val travelLocations = locations.filter { it.latitude != null && it.longitude != null }
            val segments = mutableListOf<DirectionsQuery>()
            // Starts at 1 because a mode is always read from the later end of a leg; the mode of
            // index 0 is never read.
            var i = 1
            while (i < travelLocations.size) {
                val mode = travelLocations[i].mode
                val start = i - 1
                var end = i
                // Group consecutive segments with the same mode
                while (end < travelLocations.size && travelLocations[end].mode == mode) {
                    end++
                }
                // The inner loop stops one past the last matching waypoint, so this steps back
                // onto it. Example: A, B, C and D with modes (any), DRIVING, DRIVING, WALKING give
                // start 0 and end 2, which is a query from A to C via B.
                end -= 1
                // Modes other than the three listed produce no query, but their run is still
                // consumed, so its points matter only as the next run's origin.
                when (mode) {
                    TravelMode.DRIVING, TravelMode.WALKING, TravelMode.TRANSIT -> {
                        if (end > start) {
                            val origin = travelLocations[start]
                            val originCoords = "${origin.latitude},${origin.longitude}"
                            val destination = travelLocations[end]
                            val destCoords = "${destination.latitude},${destination.longitude}"
                            // Only points strictly between origin and destination are included,
                            // joined with pipes; a two-point run gives null.
                            val waypointsList = if (end - start > 1) {
                                travelLocations.subList(start + 1, end)
                                    .joinToString("|") { "${it.latitude},${it.longitude}" }
                            } else null
                            val modeStr = when (mode) {
                                TravelMode.DRIVING -> "driving"
                                TravelMode.WALKING -> "walking"
                                TravelMode.TRANSIT -> "transit"
                                else -> error("Unsupported directions mode.")
                            }
                            segments.add(DirectionsQuery(originCoords, destCoords, waypointsList, modeStr))
                        }
                    }

                    else -> {}
                }
                // The next run starts from this run's last point, so consecutive queries share an
                // endpoint; in the example the WALKING query goes from C to D.
                i = end + 1
            }
            return segments
        }
    }
}
