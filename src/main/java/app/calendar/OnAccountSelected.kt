/*
 * Calendar event carrying the EventTypeName of the chosen account.
 */
package app.calendar

data class OnAccountSelected(val account: EventTypeName) : CalendarEvent {
}
