/*
 * Holds the northeast and southwest corner Coordinates of an area, under serial names spelled the
 * same way.
 */
package app.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Bounds(
  @SerialName("northeast")
    val northeast: Coordinates,
  @SerialName("southwest")
    val southwest: Coordinates
)
