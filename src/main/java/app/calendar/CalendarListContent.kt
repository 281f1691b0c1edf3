/*
 * Fills a lazy list for the calendar screen in one of two ways: upcoming events between a header
 * and a footer with a load-more row, or a header followed by one row per calendar, with row clicks
 * reported through onSelect.
 */
package app.calendar

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

// index 0 builds the upcoming events list, any other index the calendar list.
class CalendarListContent(
    private val index: Int,
    private val state: CalendarState,
    private val onSelect: (CalendarAction) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        when (index) {
            0 -> {
                scope.item(content = CalendarListSingletons.eventsHeader)

                // Index 0 requires eventInstances to be non-null, otherwise the !! throws
                // NullPointerException.
                scope.items(state.eventInstances!!) { event ->
                    EventItem(event = event, onSelect = onSelect)
                }

                scope.item { UpcomingAppointmentContent(1, state, onSelect)() }
                scope.item(content = CalendarListSingletons.eventsFooter)
            }

            else -> {
                scope.item(content = CalendarListSingletons.calendarsHeader)

                // The same precondition applies to calendars here.
                scope.items(state.calendars!!) { calendar ->
                    CalendarItem(calendar = calendar, state = state, onSelect = onSelect)
                }
            }
        }
    }
}
