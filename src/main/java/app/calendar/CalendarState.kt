/*
 * Snapshot read by CalendarRepository and CalendarScreen; eventLoadPeriod sets the event query's
 * length from its start.
 */
package app.calendar

import app.data.models.EventInstance
import kotlin.time.Duration

data class CalendarState(
    val permissionGranted: Boolean?, val account: EventTypeName?, val calendars: List<CalendarInfo>?, val calendar: CalendarInfo?,
    val eventInstances: List<EventInstance>?,
    val eventLoadPeriod: Duration,
)
