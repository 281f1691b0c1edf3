/*
 * Holds the latest known latitude and longitude, either of which may be null.
 */
package app.data.location

data class LatestLocation(val latitude: Double?, val longitude: Double?) {
    override fun toString(): String = "SelectLatest(latitude=$latitude, longitude=$longitude)"
}
