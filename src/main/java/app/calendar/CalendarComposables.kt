/*
 * Maps a fixed index to one static piece of calendar-screen UI, and the companion keeps one shared
 * instance per index so callers can pass a ready composable instead of building a new lambda.
 */
package app.calendar

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui5.EmptyMessage
import app.ui5.SectionHeader
import com.belvitra.R

// Each index renders one small piece of static content of the calendar screen.
class CalendarComposables(private val index: Int) {
    @Composable
    operator fun invoke() {
        // Indexes 0 to 3 pick a specific element; 4 and every other value, including negatives,
        // reach the else branch and show the choose-account text.
        when (index) {
            0 -> Text(stringResource(android.R.string.ok))
            1 -> SectionHeader("Upcoming calendar appointments")
            2 -> EmptyMessage(stringResource(R.string.no_calendars_found_on_device))
            3 -> SectionHeader(stringResource(R.string.choose_calendar))
            else -> Text(stringResource(R.string.choose_account))
        }
    }

    companion object {
        val okText = CalendarComposables(0)
        val upcomingHeader = CalendarComposables(1)
        val noCalendarsMessage = CalendarComposables(2)
        val chooseCalendarHeader = CalendarComposables(3)
        val chooseAccountText = CalendarComposables(4)
    }
}
