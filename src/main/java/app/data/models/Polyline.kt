/*
 * Wraps a route's polyline points, kept as one serialized string.
 */
package app.data.models

import kotlinx.serialization.Serializable

@Serializable
data class Polyline(
	val points: String
)
