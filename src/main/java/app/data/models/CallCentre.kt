@file:UseSerializers(TimeZoneCodec::class)

package app.data.models

import app.codec.TimeZoneCodec
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.time.DurationUnit.MILLISECONDS
import kotlin.time.toDuration
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

@Serializable
data class CallCentre(
    val name: String? = null,
    val contactPhone: String? = null,
    val timetable: TimeTable? = null,
    val timeZone: TimeZone = TimeZone.getDefault(),
    val is247: Boolean = false
) {

    /**
     * Builds the hours line for one day. If either time is present, both are shown as "open -
     * close". If both are missing, a named day reads "Closed" and an empty dayName gives null.
     */
    fun formatHours(dayName: String, open: Long?, close: Long?): StringPair {
        // Takes the hour and minute components of a time of day given in milliseconds.
        fun toDate(time: Long?): Date? = time?.run {
            // Only hours and minutes survive: the day part is dropped, so 90_000_000 ms (25 h)
            // shows as 1:00, and 34_200_000 ms shows as 9:30, set on today's date in the call
            // centre's timeZone.
            toDuration(MILLISECONDS).toComponents { _, hour, minute, _, _ ->
                val calendar = Calendar.getInstance(timeZone).apply {
                    set(Calendar.HOUR_OF_DAY, hour)
                    set(Calendar.MINUTE, minute)
                }
                calendar.time
            }
        }

        val dateFormat = DateFormat.getTimeInstance(DateFormat.SHORT)
        val openText: String? = open?.run { toDate(open)?.let(dateFormat::format) }
        val closeText: String? = close?.run { toDate(close)?.let(dateFormat::format) }
        val openCloseText: String? = if ((!openText.isNullOrBlank()) || (!closeText.isNullOrBlank())) {
            val defaultTimeZone = TimeZone.getDefault()
            // A zone suffix is added only when the device zone differs from timeZone, and it names
            // the device zone's short standard-time name.
            if (defaultTimeZone == timeZone) {
                "$openText - $closeText"
            } else "$openText - $closeText ${defaultTimeZone.getDisplayName(false, TimeZone.SHORT)}"
        } else {
            if (dayName.isNotEmpty()) "Closed" else null
        }
        return StringPair(dayName, openCloseText)
    }
}
