/*
 * A calendar choice as a UI action and as a reducer event.
 */
package app.calendar

data class OnCalendarSelected(val calendar: CalendarInfo) : CalendarAction

data class OnCalendarSelected2(val calendar: CalendarInfo) : CalendarEvent {
}
