/*
 * Holds one stored check-in: id, battery level, creation time, and nullable accuracy, altitude and
 * coordinates.
 */
package app.data.location

data class CheckIn(val id: Long,
                   val battery_level: Long,
                   val created_at: Long,
                   val accuracy: Double?,
                   val altitude: Double?,
                   val latitude: Double?,
                   val longitude: Double?)
