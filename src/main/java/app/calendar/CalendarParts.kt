package app.calendar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.data.models.EventInstance
import com.belvitra.R
import com.belvitra.calendar.CalendarActivity
import java.text.DateFormat
import java.util.Date

/*
 * The parts of the calendar picker that its code names and the tree does not hold: the view
 * model's events (CalendarRepository and CalendarReducerRef handle them), what the screen sends
 * its activity (EffectHandler kind 15 in CalendarActivity.onAction), and the composables that
 * CalendarScreen and CalendarScreenContent call.
 */

/** What the calendar picker's view model is told (CalendarViewModel.handleEvent). */
interface CalendarEvent

/** No account is chosen, or the user wants another: the account chooser opens (CalendarActivity.onEvent). */
data object CalendarChooseAccount : CalendarEvent

/** The chosen account's calendars are loaded. */
data object CalendarsLoad : CalendarEvent

/** The chosen calendar's appointments are loaded. */
data object CalendarLoad : CalendarEvent

/** The user wants another calendar: the chosen one is dropped and the calendars show again. */
data object ReminderWindowEvent : CalendarEvent

/** One more day of appointments. */
data object CalendarEntry : CalendarEvent

/** What the calendar screen sends its activity (CalendarActivity.onAction). */
interface CalendarAction

/** The appointments are loaded again. */
data object CalendarClose : CalendarAction

/** Another account. */
data object CalendarBack : CalendarAction

/** One more day of appointments. */
data object OnLoadMoreDays : CalendarAction

/** CalendarScreen's reload button's label. */
val errorLambda: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.calendar_reload)) }

/** The small pieces of CalendarScreenContent: its back icon, the permission dialog's OK, title and text. */
object CalendarScreenSingletons {
    val backIcon: @Composable () -> Unit = { Text(stringResource(R.string.calendar_back)) }
    val confirmText: @Composable RowScope.() -> Unit = { Text(stringResource(android.R.string.ok)) }
    val permissionDialogTitle: @Composable () -> Unit = { Text(stringResource(R.string.calendar_permission_title)) }
    val permissionDialogText: @Composable () -> Unit = { Text(stringResource(R.string.calendar_permission_text)) }
}

/** The top bar: back, the title and a menu of [items] (another account, another calendar) when there are any. */
@Composable
fun CalendarTopBar(activity: CalendarActivity, items: List<Pair<String, () -> Unit>>, showMenu: MutableState<Boolean>) {
    TopAppBar(
        title = { Text(stringResource(R.string.calendar_title)) },
        navigationIcon = { CalendarScreenContent(0, activity)() },
        actions = {
            if (items.isNotEmpty()) {
                IconButton(onClick = { showMenu.value = true }) { Text(stringResource(R.string.calendar_more)) }
                DropdownMenu(showMenu.value, onDismissRequest = { showMenu.value = false }) {
                    items.forEach { (label, onClick) -> DropdownMenuItem(onClick) { Text(label) } }
                }
            }
        },
    )
}

/** The scaffold's body (CalendarScreenContent2 kind 1): the calendar screen, its actions going to the activity. */
@Composable
fun CalendarScreenBody(activity: CalendarActivity, padding: PaddingValues) {
    Box(Modifier.padding(padding)) { CalendarScreen.instance.showCalendar(activity.viewModel, activity::onAction) }
}

/** The chosen account's calendars to choose from. */
@Composable
fun ColumnScope.CalendarChooser(calendars: List<CalendarInfo>, produce: (CalendarAction) -> Unit) {
    Header(stringResource(R.string.choose_calendar))
    if (calendars.isEmpty()) Text(stringResource(R.string.no_calendars_found_on_device), Modifier.padding(dimensionResource(R.dimen.calendar_padding)))
    LazyColumn {
        items(calendars) { calendar -> Row(calendar.displayName) { produce(OnCalendarSelected(calendar)) } }
    }
}

/** The chosen calendar's upcoming appointments to choose from. */
@Composable
fun ColumnScope.CalendarSelected(calendar: CalendarInfo?, calendars: List<CalendarInfo>, events: List<EventInstance>, produce: (CalendarAction) -> Unit) {
    Header(stringResource(R.string.calendar_upcoming, calendar?.displayName.orEmpty()))
    if (events.isEmpty()) Text(stringResource(R.string.calendar_no_events), Modifier.padding(dimensionResource(R.dimen.calendar_padding)))
    val format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
    LazyColumn {
        items(events) { event -> Row(event.title, format.format(Date(event.begin))) { produce(OnEventSelected(event)) } }
    }
}

@Composable
private fun Header(text: String) =
    Text(text, Modifier.padding(dimensionResource(R.dimen.calendar_padding)), style = MaterialTheme.typography.subtitle1)

@Composable
private fun Row(title: String, detail: String? = null, onClick: () -> Unit) =
    androidx.compose.foundation.layout.Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(dimensionResource(R.dimen.calendar_padding))) {
        Text(title)
        detail?.let { Text(it, style = MaterialTheme.typography.caption) }
    }
