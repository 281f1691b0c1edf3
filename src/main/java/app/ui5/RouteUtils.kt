package app.ui5

import app.data.models.Activity2
import app.data.models.RouteStopType
import app.data.models.Waypoint

object RouteUtils {
    /**
     * An activity with a route (waypoints) that starts at a start stop and ends at a destination
     * stop: the start location, and the destination where the activity has one, are added as such
     * stops where the route lacks them. An activity without a route is returned as it is.
     */
    fun ensureStartAndDestination(activity: Activity2): Activity2 {
        val waypoints = activity.waypoints?.takeIf { it.isNotEmpty() } ?: return activity
        var route: List<Waypoint> = waypoints
        if (route.first().type != RouteStopType.START) {
            route = listOf(Waypoint(RouteStopType.START, activity.startLat, activity.startLng, activity.startAddress, route.first().mode)) + route
        }
        if (route.last().type != RouteStopType.DESTINATION && activity.destinationLat != null) {
            val mode = activity.destinationMode ?: route.last().mode
            route = route + Waypoint(RouteStopType.DESTINATION, activity.destinationLat, activity.destinationLng, activity.destinationAddress, mode)
        }
        return activity.copy(waypoints = route)
    }
}
