package app.location

/**
 * A stored location fix with the battery level at the time; [createdAt] is in epoch
 * milliseconds.
 */
data class LocationRecord(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double?,
    val accuracy: Double?,
    val batteryLevel: Float,
    val createdAt: Long,
)
