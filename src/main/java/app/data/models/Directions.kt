/*
 * Serializable wrapper for a list of routes, each handled by DirectionsRouteSerializer.
 */
package app.data.models

import kotlinx.serialization.Serializable

@Serializable
data class Directions(
    val routes: List<@Serializable(DirectionsRouteSerializer::class) DirectionsRoute>
)
