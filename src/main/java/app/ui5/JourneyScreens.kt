/*
 * Jetpack Compose screens for planning a journey: a numbered stop marker, a read-only search field
 * for one stop, a journey editor form, a plain and a drag-to-reorder waypoint list, a map results
 * screen with a bottom sheet, and a status switcher, plus label, icon and colour helpers for the
 * enums. Most composables take plain values and report clicks through caller lambdas.
 * EditJourneyForm is the exception: it writes travel mode, name and duration straight into the
 * shared JourneyStateHolder. Reordering and removal do not touch the list here; the caller's
 * onMove and onRemove must change the SnapshotStateList so the lists recompose. JourneySetupScreen
 * observes the view model's layout state and hands each value to ResultsScreen.
 */
package app.ui5

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.data.models.RouteStopType
import app.data.models.StatusKind
import app.data.models.TravelMode
import app.data.models.Waypoint
import app.ui.entry.ButtonState
import app.map.rememberRouteMapState
import app.setup.JourneyStateHolder
import app.setup.LoadingLayout
import app.setup.ScreenLayout
import app.status.ErrorDismissed
import app.login.LoginState
import app.ui.buttons.PrimaryButton
import app.ui.buttons.SecondaryButton
import com.belvitra.R
import com.belvitra.setup.JourneyViewModel
import kotlin.comparisons.ComparisonsKt
import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.ReorderableLazyListState
import org.burnoutcrew.reorderable.detectReorder
import org.burnoutcrew.reorderable.rememberReorderableLazyListState
import org.burnoutcrew.reorderable.reorderable

// Stop marker: a circle with a character, between two short connector lines
@Composable
fun DigitCell(
    digit: Char,
    hasLineAbove: Boolean,
    hasLineBelow: Boolean = true,
    contentColor: Color = MaterialTheme.colorScheme.onPrimary,
    backgroundColor: Color
) {
    // Three stacked boxes: a 16dp connector, a 32dp circle and another 16dp connector. A missing
    // connector is painted transparent rather than dropped, so every marker keeps the same 64dp
    // height and first, middle and last stops line up in a column.
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Padding comes before background, so only the upper 14dp of the 16dp box is coloured,
        // leaving a 2dp gap above the circle.
        Box(
            modifier = Modifier
                .width(2.dp)
                .height(16.dp)
                .padding(bottom = 2.dp)
                .background(if (hasLineAbove) MaterialTheme.colorScheme.primary else Color.Transparent, RectangleShape)
        )
        // Clipping to CircleShape keeps the character and any ripple inside the circle as well as
        // the fill.
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
                .background(backgroundColor, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Text(digit.toString(), color = contentColor)
        }
        // Mirror of the upper connector: the 2dp top padding leaves the gap between circle and
        // line.
        Box(
            modifier = Modifier
                .width(2.dp)
                .height(16.dp)
                .padding(top = 2.dp)
                .background(if (hasLineBelow) MaterialTheme.colorScheme.primary else Color.Transparent, RectangleShape)
        )
    }
}

// ─── Search Bar ─────────────────────────────────────────────────────────────

@Composable
fun SearchBar(
    kind: RouteStopType,
    initialQuery: String?, existingPair: Pair<Double, Double>?,
    onSearch: () -> Unit, onEdit: () -> Unit, onCancel: () -> Unit, onDone: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Box(modifier = Modifier.padding(horizontal = dimensionResource(2131165784))) {
            // Remembered so the same source survives recomposition; the effect below is keyed on
            // it and restarts only if a new source is created.
            val interactionSource = remember { MutableInteractionSource() }
            // The field is read-only; pressing it opens the search instead
            LaunchedEffect(interactionSource) {
                // Only Release triggers onSearch, so a press fires once after the finger lifts,
                // and a press that ends as PressInteraction.Cancel (dragged away) opens nothing.
                interactionSource.interactions.collect { interaction ->
                    if (interaction is PressInteraction.Release) onSearch()
                }
            }
            // onValueChange ignores input; the shown text is initialQuery, or empty when it is
            // null.
            OutlinedTextField(
                value = initialQuery ?: "",
                onValueChange = {},
                modifier = Modifier.fillMaxWidth(),
                readOnly = true,
                label = { Text(kind.stopLabel()) },
                trailingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                singleLine = true,
                interactionSource = interactionSource
            )
        }
        // Shows the stored pair as "first, second" text; for Pair(52.5, 13.4) the button reads
        // "52.5, 13.4" and tapping it calls onEdit. It is hidden when the pair is null.
        if (existingPair != null) {
            Spacer(modifier = Modifier.height(dimensionResource(2131166019)))
            TextButton(onClick = onEdit) { Text("${existingPair.first}, ${existingPair.second}") }
            Spacer(modifier = Modifier.height(dimensionResource(2131166019)))
        }
        HorizontalDivider()
        Row(modifier = Modifier.padding(16.dp)) {
            SecondaryButton(modifier = Modifier.weight(1f), text = "Cancel", onClick = onCancel)
            Spacer(modifier = Modifier.width(dimensionResource(2131165784)))
            // Done is enabled whenever initialQuery is non-null, including an empty string: ""
            // shows a blank field but still enables the button.
            PrimaryButton(
                modifier = Modifier.weight(1f),
                text = stringResource(2131821378),
                enabled = initialQuery != null,
                onClick = onDone
            )
        }
    }
}

// ─── Journey Editor ─────────────────────────────────────────────────────────

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditJourneyForm(state: JourneyStateHolder, onSearch: () -> Unit, onDone: () -> Unit, onCancel: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(16.dp)) {
            // A null journey shows as an empty field; tapping it calls onSearch, as in SearchBar.
            val label = state.journey.value ?: ""
            val interactionSource = remember { MutableInteractionSource() }
            // The field is read-only; pressing it opens the search instead
            LaunchedEffect(interactionSource) {
                interactionSource.interactions.collect { interaction ->
                    if (interaction is PressInteraction.Release) onSearch()
                }
            }
            OutlinedTextField(
                value = label,
                onValueChange = {},
                modifier = Modifier.fillMaxWidth(),
                readOnly = true,
                label = { Text("Journey") },
                trailingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                maxLines = 1,
                interactionSource = interactionSource
            )
            Spacer(modifier = Modifier.height(dimensionResource(2131166019)))
            // Menu open state is local and remembered, so it resets to closed when this form
            // leaves composition.
            var expanded by remember { mutableStateOf(false) }
            ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = { expanded = it }) {
                val mode = state.travelMode.value
                // menuAnchor positions the dropdown under this field. The text and leading icon
                // both come from the current mode through the helpers at the end of this document.
                OutlinedTextField(
                    value = mode.transportLabel(),
                    onValueChange = {},
                    modifier = Modifier.menuAnchor().fillMaxWidth(),
                    readOnly = true,
                    leadingIcon = { Icon(painterResource(mode.transportIconRes()), contentDescription = null) }
                )
                ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                    // Lists every TravelMode in declaration order. Choosing one writes it into the
                    // shared state and closes the menu.
                    TravelMode.entries.forEach { option ->
                        DropdownMenuItem(
                            text = { Text(option.transportLabel()) },
                            onClick = {
                                state.travelMode.value = option
                                expanded = false
                            }
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(dimensionResource(2131166019)))
            // Each keystroke is written straight into state.name; the field shows the empty string
            // while the name is null.
            OutlinedTextField(
                value = state.name.value ?: "",
                onValueChange = { state.name.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Name") }
            )
            Spacer(modifier = Modifier.height(dimensionResource(2131166019)))
            // Input is parsed with toIntOrNull, so "45" stores 45, but "4-", an empty field or a
            // value past Int range such as "99999999999" stores null. Null then renders as an
            // empty field, clearing what was typed.
            OutlinedTextField(
                value = state.duration.value?.toString() ?: "",
                onValueChange = { state.duration.value = it.toIntOrNull() },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Duration") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
            )
        }
        HorizontalDivider()
        Row(modifier = Modifier.padding(16.dp)) {
            SecondaryButton(modifier = Modifier.weight(1f), text = "Cancel", onClick = onCancel)
            Spacer(modifier = Modifier.width(dimensionResource(2131165784)))
            // onDone is called as is; this form does not check name or duration first.
            PrimaryButton(modifier = Modifier.weight(1f), text = "Done", onClick = onDone)
        }
    }
}

@Composable
fun WaypointList(
    waypoints: SnapshotStateList<Waypoint>,
    onEdit: () -> Unit, onSelect: (Waypoint) -> Unit, onAdd: () -> Unit,
    onCancel: () -> Unit, onSave: () -> Unit
) {
    Column {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(2131165784)),
            contentAlignment = Alignment.CenterEnd
        ) {
            // Edit is disabled while the list is empty, since there is nothing to reorder or
            // remove.
            TextButton(onClick = onEdit, enabled = waypoints.isNotEmpty()) { Text("Edit") }
        }
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            // Rows are labelled with their 1-based position, so the first waypoint shows "1". No
            // key is given, so items are tracked by position.
            itemsIndexed(waypoints) { index, waypoint ->
                TextButton(onClick = { onSelect(waypoint) }) { Text(text = (index + 1).toString()) }
            }
            // The Add button is the last item of the same lazy list, so it scrolls with the
            // waypoints and sits below the last one.
            item {
                TextButton(onClick = onAdd) { Text("Add") }
            }
        }
        Spacer(modifier = Modifier.height(dimensionResource(2131166019)))
        HorizontalDivider()
        Row(modifier = Modifier.padding(dimensionResource(2131165784))) {
            SecondaryButton(modifier = Modifier.weight(1f), text = "Cancel", onClick = onCancel)
            Spacer(modifier = Modifier.width(dimensionResource(2131165784)))
            PrimaryButton(modifier = Modifier.weight(1f), text = "Save", onClick = onSave)
        }
    }
}

@Composable
fun WaypointRow(
    reorderState: ReorderableLazyListState,
    index: Int,
    waypoint: Waypoint,
    onRemove: (Waypoint) -> Unit
) {
    // The key must match the one computed at the LazyColumn call in ReorderableWaypointList so the
    // drag state finds this item. Keys must be unique in the list, so two waypoints without an id
    // need different creation times.
    val wpId = waypoint.id
    // Waypoints without an id are keyed by their creation time
    ReorderableItem(reorderState, key = wpId ?: waypoint.createdAt.time) { _ ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .detectReorder(reorderState),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The number comes from the current index, so it updates as rows are moved.
            Text(text = (index + 1).toString(), modifier = Modifier.weight(1f))
            // onRemove receives the waypoint object, not its index.
            TextButton(onClick = { onRemove(waypoint) }) { Text("Remove") }
        }
    }
}

@Composable
fun ReorderableWaypointList(
    waypoints: SnapshotStateList<Waypoint>,
    onDone: () -> Unit, onMove: (Int, Int) -> Unit, onRemove: (Waypoint) -> Unit
) {
    Column(horizontalAlignment = Alignment.End) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(2131165784)),
            contentAlignment = Alignment.CenterEnd
        ) {
            TextButton(onClick = onDone) { Text("Done") }
        }
        // Drag moves are turned into plain indices and handed to the caller, which must move the
        // element in waypoints for the new order to appear. canDragOver accepts only indices
        // inside the list; with 3 waypoints, indices 0 to 2 qualify.
        val reorderState = rememberReorderableLazyListState(
            onMove = { from, to -> onMove(from.index, to.index) },
            canDragOver = { draggedOver, _ -> draggedOver.index in waypoints.indices }
        )
        // The reorder state's own listState is passed in, so the drag handling and the LazyColumn
        // track the same scroll and item positions.
        LazyColumn(
            modifier = Modifier
                .reorderable(reorderState)
                .fillMaxWidth(),
            state = reorderState.listState
        ) {
            // Same key expression as WaypointRow. Stable keys let the library follow an item while
            // its index changes during a drag.
            itemsIndexed(waypoints, key = { _, waypoint -> waypoint.id ?: waypoint.createdAt.time }) { index, waypoint ->
                WaypointRow(reorderState, index, waypoint, onRemove)
            }
        }
    }
}

// ─── Setup Screen ───────────────────────────────────────────────────────────

@Composable
fun JourneySetupScreen(model: JourneyViewModel = viewModel(), onDone: () -> Unit) {
    // collectAsState without an initial value reads the flow's current value, so state is never
    // missing. Each emission recomposes and passes the new layout to ResultsScreen.
    val state by model.stateHolder.collectAsState()
    ResultsScreen(state = state, onDone = onDone)
}

// ─── Results ────────────────────────────────────────────────────────────────

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ResultsScreen(state: ScreenLayout, onDone: () -> Unit) {
    // One scaffold state is shared by the scaffold and its sheet content, so the content can read
    // or change the sheet's expansion.
    val scaffoldState = rememberBottomSheetScaffoldState()
    // The map state is built from the layout's waypoints and a flag that is true while the layout
    // is a LoadingLayout.
    val mapState = rememberRouteMapState(state.waypoints, state is LoadingLayout)
    // The overlay, sheet and map all receive the same mapState and layout, so they reflect one
    // shared view of the route.
    OverlayContainer(onDone) {
        JourneyMapOverlay(onDone, mapState, state)
    }
    // The collapsed sheet shows 128dp above the map. The top bar's Done button calls the same
    // onDone as the overlay.
    BottomSheetScaffold(
        sheetContent = { JourneySheetContent(state, onDone, scaffoldState, mapState) },
        scaffoldState = scaffoldState,
        sheetPeekHeight = 128.dp,
        topBar = { TextButton(onClick = onDone) { Text("Done") } }
    ) {
        JourneyMap(mapState, state)
    }
}

// ─── Status Content ─────────────────────────────────────────────────────────

@Composable
fun StatusContent(
    state: LoginState,
    environmentState: ButtonState,
    publish: (Any) -> Unit
) {
    // Precedence is loading first, then "no current item" for new content, then a branch on kind,
    // so kind is never consulted while loading or while current is null.
    if (state.loading) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text("Please wait...")
        }
    } else if (state.current == null) {
        NewStatusContent(state, environmentState, publish)
    } else {
        // Only ENVIRONMENT gets environmentState. Every other kind goes to ExistingStatusContent.
        when (state.kind) {
            StatusKind.ENVIRONMENT -> EnvironmentStatusContent(state, environmentState, publish)
            else -> ExistingStatusContent(state, publish)
        }
    }
    // Checked after the branch above, so an error is rendered alongside whichever content was
    // chosen, even the loading text. Dismissing it publishes ErrorDismissed.
    val error = state.error
    if (error != null) {
        ComparisonsKt.a(error, onDismiss = { publish(ErrorDismissed) })
    }
}

// ─── Helpers ────────────────────────────────────────────────────────────────

@Composable
fun RouteStopType.colorForKind(): Color = when (this) {
    // Start and destination colours come from app resources. Waypoints use the theme's primary
    // colour, so they follow light and dark schemes.
    RouteStopType.START -> colorResource(2131099779)
    RouteStopType.WAYPOINT -> MaterialTheme.colorScheme.primary
    RouteStopType.DESTINATION -> colorResource(2131099778)
}

// Null when either coordinate is missing
fun Waypoint.toCoordinates(): Pair<Double, Double>? {
    // Each elvis returns early, so latitude 48.1 with a null longitude yields null rather than a
    // partial pair.
    val lat = this.latitude ?: return null
    val lng = this.longitude ?: return null
    return Pair(lat, lng)
}

@Composable
fun TravelMode.transportIconRes(): Int = when (this) {
    // A when over an enum used as an expression must be exhaustive, so adding a TravelMode will
    // not compile until it gets an icon here and a label below.
    TravelMode.DRIVING -> R.drawable.ic_car
    TravelMode.WALKING -> R.drawable.ic_walking
    TravelMode.PUBLIC_TRANSPORT -> R.drawable.ic_train
    TravelMode.PLANE -> R.drawable.ic_plane
    TravelMode.HELICOPTER -> R.drawable.ic_helicopter
    TravelMode.BOAT -> R.drawable.ic_waterway
}

@Composable
fun TravelMode.transportLabel(): String = when (this) {
    // These labels appear both in the mode field and in each dropdown item of EditJourneyForm.
    TravelMode.DRIVING -> "Driving"
    TravelMode.WALKING -> "Walking"
    TravelMode.PUBLIC_TRANSPORT -> "Public Transport"
    TravelMode.PLANE -> "Plane"
    TravelMode.HELICOPTER -> "Helicopter"
    TravelMode.BOAT -> "Boat"
}

@Composable
fun RouteStopType.stopLabel(): String = when (this) {
    // Used as the floating label of the SearchBar field for the matching stop.
    RouteStopType.START -> "Start"
    RouteStopType.WAYPOINT -> "Waypoint"
    RouteStopType.DESTINATION -> "Destination"
}
