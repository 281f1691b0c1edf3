/*
 * Pure reducer that turns a calendar event into the next screen state by copying only the affected
 * fields, and returns the state unchanged for any event it does not match.
 */
package app.calendar

import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours

object CalendarReducerRef : (CalendarState, CalendarEvent) -> CalendarState {
    override fun invoke(state: CalendarState, event: CalendarEvent): CalendarState {
        return when (event) {
            is OnLoaded -> {
                state.copy(account = event.account, calendar = event.calendar)
            }
            CalendarChooseAccount -> {
                state.copy(account = null, calendars = null, eventInstances = null)
            }
            is OnAccountSelected -> {
                // Reselecting the current account returns the same instance, so loaded calendars
                // and events are kept; a different account clears both.
                if (event.account == state.account) state else {
                    state.copy(account = event.account, calendars = null, eventInstances = null)
                }
            }
            ReminderWindowEvent -> {
                // Resets the load window to 12 hours and drops loaded events; each CalendarEntry
                // then adds a day, for example 12 hours to 36 hours, which the load-more text
                // shows as 1 whole day.
                state.copy(eventInstances = null, eventLoadPeriod = 12.hours)
            }
            is OnCalendarSelected2 -> {
                state.copy(calendar = event.calendar)
            }
            is OnCalendarsLoaded -> {
                state.copy(calendars = event.calendars)
            }
            is CalendarEntry -> {
                state.copy(eventLoadPeriod = state.eventLoadPeriod + 1.days)
            }
            is OnEventsLoaded -> {
                state.copy(eventInstances = event.eventInstances)
            }
            is OnSetPermissionStatus -> {
                state.copy(permissionGranted = event.granted)
            }
            else -> state
        }
    }
}
