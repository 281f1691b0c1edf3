/*
 * Holds a route's bounding box and overview polyline for JSON decoding.
 */
package app.data.models

import kotlinx.serialization.Serializable

@Serializable
data class DirectionsRoute(
	val bounds: Bounds,
	val overviewPolyline: Polyline
)
