package app.data.models

/**
 * A position: latitude and longitude in degrees, altitude in metres and accuracy radius in
 * metres.
 */
data class Location(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double = 0.0,
    val accuracy: Float = 0f,
)
