package util

import com.google.android.gms.maps.model.LatLng

/**
 * The point [meters] north and [meters] east of [point] (south and west when negative), on a
 * sphere of the earth's radius: a degree of longitude shrinks with the cosine of the latitude.
 */
fun offsetByMeters(point: LatLng, meters: Long): LatLng {
    val degrees = meters / 6378137.0 * (180 / Math.PI)
    return LatLng(point.latitude + degrees, point.longitude + degrees / Math.cos(Math.toRadians(point.latitude)))
}
