/*
 * Renders the button setup flow from a Flic2ViewModel: SetupScreen collects the model's state flow
 * and passes the current ButtonState snapshot down, and SetupContent picks a step depending on
 * whether the state holds a button. With no button, ScanStep shows instructions with a help
 * dialog, an image, a progress spinner while scanning, and a bottom button whose label and colour
 * follow the scanning flag. Once a button exists, DetailsStep shows a scrollable settings list
 * with the button's name, serial number, status, battery band, switches and a bottom action
 * coloured with the theme's destructive colour. User actions go back through callbacks on
 * ButtonState, so these composables keep only dialog flags and scroll position as local state. A
 * separate inclusive rectangle hit-test helper sits at the end.
 */
package app.setup

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.lifecycle.viewmodel.compose.viewModel
import app.components.ActionButton
import app.selrera.ButtonState
import app.selrera.FlicScreenContent
import app.settings.SettingsList
import app.theme.AppTheme
import app.ui.AppDialog
import app.ui.capitalizeWords
import com.belvitra.button.calnolin.Flic2ViewModel

@Composable
fun SetupScreen(model: Flic2ViewModel) {
    // Reading value from collectAsState makes this composable recompose on each new emission of
    // model.state and hand a plain snapshot to the children.
    val state = model.state.collectAsState().value
    SetupContent(state)
}

@Composable
fun SetupContent(state: ButtonState) {
    // Whether state.button is null is the only switch between steps, so the details step replaces
    // the scan step on the first recomposition after button becomes non-null.
    if (state.button == null) {
        ScanStep(state)
    } else {
        DetailsStep(state)
    }
}

@Composable
fun ScanStep(state: ButtonState) {
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // weight(1f) gives this column all height left over after the divider and bottom box,
        // which keeps the action button pinned to the bottom edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(dimensionResource(2131165356)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The flag survives recompositions but is reset when ScanStep leaves composition, for
            // example when the details step takes over.
            var showHelp by remember { mutableStateOf(false) }
            Text(
                text = buildAnnotatedString {
                    append("Scan for Flic buttons. If you are having trouble, ")
                    // Only the text appended inside withLink is clickable; its listener sets
                    // showHelp, and the dialog below then appears on the next recomposition.
                    withLink(
                        LinkAnnotation.Clickable(
                            tag = "info",
                            styles = TextLinkStyles(
                                SpanStyle(
                                    color = MaterialTheme.colorScheme.primary,
                                    textDecoration = TextDecoration.Underline
                                )
                            ),
                            linkInteractionListener = { showHelp = true }
                        )
                    ) {
                        append("click here")
                    }
                    append(".")
                    // Two consecutive newlines leave a blank line between the intro sentence and
                    // each numbered step.
                    append('\n')
                    append('\n')
                    append("1. Press 'Scan' and wait for 5 seconds.")
                    append('\n')
                    append('\n')
                    append("2. If your Flic does not connect, press and hold it for 10 seconds.")
                    append('\n')
                }
            )
            // Dismissing from outside and pressing the confirm button both clear the same flag, so
            // either path hides the dialog.
            if (showHelp) {
                AlertDialog(
                    onDismissRequest = { showHelp = false },
                    confirmButton = {
                        TextButton(onClick = { showHelp = false }) {
                            Text(stringResource(android.R.string.ok))
                        }
                    },
                    text = {
                        Text("Make sure Bluetooth is turned on and the Flic button is close to your phone, then press 'Scan' again.")
                    }
                )
            }
            Spacer(modifier = Modifier.height(dimensionResource(2131165356)))
            Image(
                painter = painterResource(2131230919),
                contentDescription = stringResource(2131820898)
            )
            if (state.isScanning) {
                CircularProgressIndicator()
            }
        }
        HorizontalDivider()
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(2131165356)),
            contentAlignment = Alignment.Center
        ) {
            // Label and colour both follow state.isScanning, while the click always calls the same
            // onScanClick callback in either state.
            ActionButton(
                modifier = Modifier.fillMaxWidth(),
                text = if (state.isScanning) stringResource(2131821490) else stringResource(2131821386),
                color = if (state.isScanning) AppTheme.colors.secondary else MaterialTheme.colorScheme.primary,
                onClick = { state.onScanClick() }
            )
        }
    }
}

@Composable
fun DetailsStep(state: ButtonState) {
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Remembering the scroll state keeps the list's position while new state snapshots trigger
        // recomposition.
        val scrollState = rememberScrollState()
        // weight is applied before verticalScroll so the scrolling column gets a bounded height
        // and cannot push the bottom action off screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(scrollState)
        ) {
            SettingsList.Header(stringResource(2131821262))
            // The safe calls let name and serial show null values instead of throwing if this step
            // is ever composed without a button.
            SettingsList.Item(
                title = stringResource(2131821205),
                value = state.button?.name
            )
            SettingsList.Item(
                title = stringResource(2131820911),
                value = state.button?.serialNumber
            )
            // Status checks run in fixed precedence: pressed, then ready, then connected, then the
            // fallback; with isPressed and isConnected both true the pressed string is shown, and
            // the chosen string is passed through capitalizeWords.
            SettingsList.Item(
                title = stringResource(2131821487),
                value = capitalizeWords(
                    if (state.isPressed) {
                        stringResource(2131820761)
                    } else if (state.isReady) {
                        stringResource(2131820762)
                    } else if (state.isConnected) {
                        stringResource(2131821335)
                    } else {
                        stringResource(2131820834)
                    }
                )
            )
            // Any null along button, batteryLevel() or percentage() gives a null percentage and
            // therefore a null battery text; otherwise the value goes through toInt() and is
            // matched, so 3 lands in the first band, 10 in the second and 80 in the third.
            val batteryPercentage = state.button?.batteryLevel()?.percentage()
            // Battery percentage is shown as one of three levels
            val batteryText: String? = if (batteryPercentage == null) null else when (batteryPercentage.toInt()) {
                in 0..4 -> stringResource(2131820654)
                in 5..24 -> stringResource(2131820652)
                else -> stringResource(2131820647)
            }
            SettingsList.Item(
                title = "Battery",
                value = batteryText
            )
            var showInfo by remember { mutableStateOf(false) }
            if (showInfo) {
                // The dialog is declared ahead of the item that opens it; its visibility depends
                // only on showInfo, which the item's click sets and the dialog's dismiss clears.
                FlicInfoDialog(onDismiss = { showInfo = false })
            }
            SettingsList.Item(
                title = stringResource(2131821518),
                onClick = { showInfo = true }
            )
            SettingsList.Header(stringResource(2131820675))
            SettingsList.Item(
                title = stringResource(2131821415),
                value = stringResource(2131820707)
            )
            // alertDelay.value is passed as the format argument of the string resource.
            SettingsList.Item(
                title = stringResource(2131821006),
                value = stringResource(2131821400, AppTheme.config.alertDelay.value)
            )
            // Switches are controlled: they show the state's current value and only flip once a
            // callback leads to a new state emission.
            SettingsList.SwitchItem(
                title = stringResource(2131820636),
                checked = state.isActive,
                onCheckedChange = { state.onActiveChange(it) }
            )
            SettingsList.SwitchItem(
                title = stringResource(2131820764),
                checked = state.duringAlerts,
                onCheckedChange = { state.onDuringAlertsChange(it) }
            )
        }
        HorizontalDivider()
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(2131165356)),
            contentAlignment = Alignment.Center
        ) {
            // This composable calls onDeleteClick directly and shows no confirmation of its own.
            ActionButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(2131821576),
                color = AppTheme.colors.destructive,
                onClick = { state.onDeleteClick() }
            )
        }
    }
}

@Composable
fun FlicInfoDialog(model: Flic2ViewModel = viewModel(), onDismiss: () -> Unit) {
    // The same onDismiss is handed to both the dialog shell and the content, so either one can
    // close it.
    AppDialog(onDismiss) {
        FlicScreenContent(onDismiss = onDismiss, model = model)
    }
}

// Whether the point lies inside the rectangle, edges included.
fun containsPoint(
    rect: Rect,
    x: Float,
    y: Float
): Boolean {
    // With left 0 and right 10, x = 10 passes the first two checks because both comparisons are
    // inclusive.
    return x <= rect.right && rect.left <= x && y <= rect.bottom && rect.top <= y
}
