/*
 * Renders the load-more row at the end of the list: index 1 wraps the index 0 column in a list
 * item. The column shows how many whole days are loaded and has a button that sends OnLoadMoreDays
 * through onSelect.
 */
package app.calendar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui5.ActionButton
import app.ui5.ListItem
import com.belvitra.R

// index 0 renders the inner column, any other index wraps it in a list item.
class UpcomingAppointmentContent(
    private val index: Int,
    private val state: CalendarState,
    private val onSelect: (CalendarAction) -> Unit,
) {
    @Composable
    operator fun invoke() {
        when (index) {
            0 -> Column {
                // inWholeDays truncates, so a 36-hour window reads as 1 day and the 12-hour window
                // as 0 days.
                Text(
                    text = "No more appointments in next ${state.eventLoadPeriod.inWholeDays} days",
                    style = MaterialTheme.typography.caption,
                )
                Icon(
                    painter = painterResource(R.drawable.outline_more_time_24),
                    contentDescription = null,
                    modifier = Modifier,
                )
                // A click only reports OnLoadMoreDays and changes no state here, so the text
                // updates only when a new state arrives.
                ActionButton(
                    modifier = Modifier.fillMaxWidth(1f),
                    text = stringResource(R.string.settings_label),
                    onClick = { onSelect(OnLoadMoreDays) },
                )
            }

            else -> ListItem {
                UpcomingAppointmentContent(0, state, onSelect)()
            }
        }
    }
}
