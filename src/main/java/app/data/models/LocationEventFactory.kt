/*
 * Builds CheckIn records from a Location2 fix. fromLocation clamps accuracy, rounds altitude and
 * picks the event time by trigger mode. fromLocationAuto calls it with AUTO, no battery, no
 * screenshot and not flagged.
 */
package app.data.models

import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.math.floor
import kotlin.math.max
import kotlinx.serialization.KSerializer

class LocationEventFactory {

    companion object {
        fun fromLocation(
            location: Location2,
            triggerMode: TriggerMode,
            duress: Int?,
            battery: Int?,
            screenshot: String?,
            flagged: Boolean,
        ): CheckIn {
            // Negative accuracy readings become 0.0.
            val accuracy = max(0.0, location.accuracy.toDouble())
            // Altitude rounded to the nearest 10
            val altitude = floor(location.altitude / 10 + 0.5) * 10
            // With the rounding above, altitude 123 gives 120, 125 gives 130 and -15 gives -10.
            return CheckIn(
                duress = duress,
                triggerMode = triggerMode,
                screenshot = screenshot,
                latitude = location.latitude,
                longitude = location.longitude,
                eventTime = when (triggerMode) {
                    // AUTO events keep the fix's own timestamp, and every other mode stamps the
                    // current time.
                    TriggerMode.AUTO -> Date(location.time)
                    else -> Calendar.getInstance(TimeZone.getTimeZone("UTC")).time
                },
                altitude = altitude,
                battery = battery,
                accuracy = accuracy,
                flagged = flagged
            )
        }

        fun fromLocationAuto(location: Location2, duress: Int?) = fromLocation(
            location,
            TriggerMode.AUTO,
            duress,
            null,
            null,
            false
        )
    }

    fun serializer(): KSerializer<CheckIn> = CheckInSerializer
}
