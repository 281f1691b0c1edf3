package app.data.models

import kotlinx.serialization.Serializable

/**
 * How a leg of a journey is travelled (Activity2.destinationMode, Waypoint.mode).
 */
@Serializable
enum class TravelMode {
    DRIVING,
    WALKING,
    PUBLIC_TRANSPORT,
    PLANE,
    HELICOPTER,
    BOAT;
}
