/*
 * Calendar event with the loaded account and calendar; either may be null.
 */
package app.calendar

data class OnLoaded(val account: EventTypeName?, val calendar: CalendarInfo?) : CalendarEvent {
}
