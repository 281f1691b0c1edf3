/*
 * Splits a millisecond instant, or the current time when none is given, into GmtDate fields. It
 * reads them from a Calendar set to the GMT zone with the root locale.
 */
package app.time

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object GmtDates {
    val gmtZone = TimeZone.getTimeZone("GMT")
    /**
     * A null argument leaves the calendar at the current time.
     */
    fun fromEpochMillis(epochMillis: Long? = null): GmtDate {
        val now = Calendar.getInstance(gmtZone, Locale.ROOT).also { calendar ->
            epochMillis?.let { calendar.timeInMillis = it }
        }
        // The GMT zone has no offset and no daylight saving, so this is zero and the timestamp
        // equals the calendar's millis.
        val offset = now[Calendar.ZONE_OFFSET] + now[Calendar.DST_OFFSET]
        val seconds = now[Calendar.SECOND]
        val minutes = now[Calendar.MINUTE]
        val hours = now[Calendar.HOUR_OF_DAY]
        // Calendar counts Sunday as 1 to Saturday as 7; (d + 5) % 7 maps Monday (2) to index 0 and
        // Sunday (1) to index 6.
        val dayOfWeek = DayOfWeek.values()[(now[Calendar.DAY_OF_WEEK] + 5) % 7]
        val dayOfMonth = now[Calendar.DAY_OF_MONTH]
        val dayOfYear = now[Calendar.DAY_OF_YEAR]
        // Calendar.MONTH is zero-based, so January picks the first Month entry.
        val month = Month.values()[now[Calendar.MONTH]]
        val year = now[Calendar.YEAR]
        return GmtDate(seconds, minutes, hours, dayOfWeek, dayOfMonth, dayOfYear, month, year, now.timeInMillis + offset)
    }
}
