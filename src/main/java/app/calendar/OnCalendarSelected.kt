package app.calendar

/**
 * Action carrying the info of one chosen calendar.
 */
data class OnCalendarSelected(val calendar: CalendarInfo) : CalendarAction
