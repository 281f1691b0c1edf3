/*
 * Suspending block that forwards one stored calendar event into the view model's event stream and
 * returns once emit has completed.
 */
package app.calendar

import com.belvitra.calendar.CalendarViewModel
import kotlinx.coroutines.CoroutineScope

class LoadAppointmentsLambda(
    private val viewModel: CalendarViewModel,
    private val event: CalendarEvent,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.eventModel.emit(event)
    }
}
