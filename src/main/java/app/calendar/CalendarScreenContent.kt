/*
 * Builds the calendar screen as composables chosen by index and nested inside each other. The
 * themed root wraps the scaffold, and the scaffold supplies a top bar with an overflow menu, the
 * body and a permission dialog whose confirm button is the index 1 content. State is read from the
 * view model's state flow, and both the back button and the dialog close the activity.
 */
package app.calendar

import androidx.compose.material.AlertDialog
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.data.models.Theme
import app.theme.ThemeProvider.Companion.ProvideThemeContent as AppTheme
import com.belvitra.R
import com.belvitra.calendar.CalendarActivity

// 0: back button, 1: dialog confirm button, 2: screen scaffold, else: themed root.
class CalendarScreenContent(private val index: Int, private val viewModel: CalendarActivity) {
    @Composable
    operator fun invoke() {
        when (index) {

            // Back and dialog confirm both finish the activity without sending any state event.
            0 -> IconButton(
                onClick = { viewModel.finish() },
                content = CalendarScreenSingletons.backIcon,
            )

            1 -> TextButton(
                onClick = viewModel::finish,
                content = CalendarScreenSingletons.confirmText,
            )

            2 -> {
                val state by viewModel.viewModel.stateModel.state.collectAsState()
                // The remembered flag keeps the overflow menu's open state across recompositions;
                // it is shared with the top bar and reset by each menu entry.
                val showMenu = remember { mutableStateOf(false) }

                // Menu entries only appear once an account (and then events) are available.
                val topBarItems = buildList<Pair<String, () -> Unit>> {
                    if (state.account != null) {
                        add(
                            Pair(
                                stringResource(R.string.choose_account),
                                {
                                    // The menu is closed first, so it is hidden when the account
                                    // chooser starts.
                                    showMenu.value = false
                                    viewModel.chooseAccount()
                                },
                            )
                        )
                        // Example: with an account but no events yet, only the choose-account
                        // entry appears; choose-calendar is added once events are loaded.
                        if (state.eventInstances != null) {
                            add(
                                Pair(
                                    stringResource(R.string.choose_calendar),
                                    {
                                        showMenu.value = false
                                        viewModel.chooseCalendar()
                                    },
                                )
                            )
                        }
                    }
                }

                Scaffold(
                    topBar = { CalendarTopBar(viewModel, topBarItems, showMenu) },
                    content = { padding -> CalendarScreenBody(viewModel, padding) },
                )
                // The status is compared with false, so a null status shows no dialog and only an
                // explicit false does; dismissing the dialog finishes the activity.
                if (state.permissionGranted == false) {
                    AlertDialog(
                        onDismissRequest = viewModel::finish,
                        confirmButton = { CalendarScreenContent(1, viewModel)() },
                        title = CalendarScreenSingletons.permissionDialogTitle,
                        text = CalendarScreenSingletons.permissionDialogText,
                    )
                }
            }

            else -> {
                val theme by viewModel.themeRepository.flow.collectAsState()
                // The theme flow's value is cast to Theme, so a value of any other type throws
                // here.
                AppTheme(theme as Theme) {
                    CalendarScreenContent(2, viewModel)()
                }
            }
        }
    }
}
