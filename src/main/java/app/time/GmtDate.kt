/*
 * Holds calendar fields broken down in GMT plus a millisecond timestamp; ordering compares only
 * timestamp, while data-class equality compares every field.
 */
package app.time

data class GmtDate(
    val seconds: Int,
    val minutes: Int,
    val hours: Int,
    val dayOfWeek: DayOfWeek,
    val dayOfMonth: Int,
    val dayOfYear: Int,
    val month: Month,
    val year: Int,
    val timestamp: Long
) : Comparable<GmtDate> {
    override fun compareTo(other: GmtDate) = timestamp.compareTo(other.timestamp)

    override fun toString() =
        "GMTDate(seconds=$seconds, minutes=$minutes, hours=$hours, dayOfWeek=$dayOfWeek, dayOfMonth=$dayOfMonth, " +
            "dayOfYear=$dayOfYear, month=$month, year=$year, timestamp=$timestamp)"

    companion object {
        /**
         * Built once when the companion is first used; it is the fields of epoch zero.
         */
        val empty = GmtDates.fromEpochMillis(0L)
    }
}
