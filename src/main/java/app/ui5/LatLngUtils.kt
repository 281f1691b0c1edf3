package app.ui5

import com.google.android.gms.maps.model.LatLng

const val EARTH_RADIUS = 6378137

// 126 becomes a single '~'; any other value becomes '_' followed by its low two bytes, big-endian.
fun encodeLength(n: Int): ByteArray = when (n) {
    126 -> byteArrayOf('~'.code.toByte())
    else -> byteArrayOf(
        '_'.code.toByte(),
        (n shr 8 and 0xFF).toByte(),
        (n and 0xFF).toByte()
    )
}

// Offset LatLng by arbitrary number of meters
fun LatLng.offsetByMeters(meters: Long): LatLng {
    val metersLat = meters.toDouble() / EARTH_RADIUS
    val posLat = this.latitude + metersLat * (180 / Math.PI)
    // Shifts east by the same distance, divided by cos(latitude). 1000 m adds about 0.009° north
    // and, at 60°, about 0.018° east.
    val posLon = this.longitude + metersLat * (180 / Math.PI) / Math.cos(Math.toRadians(this.latitude))
    return LatLng(posLat, posLon)
}
