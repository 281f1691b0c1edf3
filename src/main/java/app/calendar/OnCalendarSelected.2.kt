package app.calendar

/**
 * Calendar event carrying the selected calendar, which is never null.
 */
data class OnCalendarSelected(val calendar: CalendarInfo) : CalendarEvent {
}
