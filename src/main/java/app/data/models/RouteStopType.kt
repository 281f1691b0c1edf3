package app.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The kind of a journey stop (Waypoint.type), as the server names it.
 */
@Serializable
enum class RouteStopType {
  @SerialName("start")
  START,

  @SerialName("waypoint")
  WAYPOINT,

  @SerialName("destination")
  DESTINATION;
}
