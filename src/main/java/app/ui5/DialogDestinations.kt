/*
 * Draws the entries of a DialogNavigator as dialogs. renderDialogBackStack collects the back stack
 * and in-progress transitions, keeps a snapshot list of entries to show, and opens one Dialog for
 * each entry in that list. renderDialogEntries updates the list as each entry's lifecycle starts
 * or stops. A dialog records its entry in exitList while it is composed and reports its transition
 * complete when it leaves the composition. A launched effect completes the transitions of the
 * remaining entries.
 */
package app.ui5

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator

/** Hosts a [TitledHeader] for [painter] and [key] inside a [ThemedSurface]. */
@Composable
internal fun drawKeyedPainter(modifier: Modifier, painter: Painter, color: Color = MaterialTheme.colors.g(), key: String, subtitle: String? = null) =
    ThemedSurface(modifier) { TitledHeader(painter, key, color, subtitle) }

/** Shows every visible entry of the navigator's back stack in its own [Dialog]. */
@Composable
internal fun renderDialogBackStack(dispatcher: DialogNavigator) {
    val itemModifier = rememberSaveableStateHolder()
    val backStack by dispatcher.state.backStack.collectAsState()
    val showAll = LocalInspectionMode.current
    // All entries in inspection mode, otherwise only those at least STARTED.
    val entries = remember(backStack) {
        // The list is rebuilt only when backStack changes; between rebuilds, renderDialogEntries
        // adds and removes entries as their lifecycles move.
        SnapshotStateList<NavBackStackEntry>().apply {
            addAll(backStack.filter { showAll || it.lifecycle.currentState >= Lifecycle.State.STARTED })
        }
    }
    renderDialogEntries(entries, backStack)
    val overlay by dispatcher.state.transitionsInProgress.collectAsState()
    // Holds the entries whose dialog is composed right now; the effect below skips them so that
    // their own onDispose completes the transition.
    val exitList = remember { SnapshotStateList<NavBackStackEntry>() }
    for (entry in entries) {
        // Assumes that each entry on this navigator uses a DialogNavigator.Destination; any other
        // destination type throws here.
        val dest = entry.destination as DialogNavigator.Destination
        Dialog(onDismissRequest = { dispatcher.dismiss(entry) }, properties = dest.dialogProperties) {
            DisposableEffect(entry) {
                exitList.add(entry)
                onDispose {
                    dispatcher.onTransitionComplete(entry)
                    exitList.remove(entry)
                }
            }
            provideDialogLocals(entry, itemModifier) { dest.content(entry) }
        }
    }
    // Completes transitions of entries that left the back stack once their dialog is gone.
    LaunchedEffect(overlay, exitList) {
        // For example, an entry popped while its dialog is still composed is skipped here and
        // completed in onDispose, while one popped after its dialog left is marked complete here.
        overlay.forEach { entry ->
            if (!dispatcher.state.backStack.value.contains(entry) && !exitList.contains(entry)) {
                dispatcher.state.markTransitionComplete(entry)
            }
        }
    }
}

/** Keeps [entries] in step with the lifecycle of each entry in [list]. */
@Composable
internal fun renderDialogEntries(entries: SnapshotStateList<NavBackStackEntry>, list: List<NavBackStackEntry>) {
    val showAll = LocalInspectionMode.current
    for (entry in list) DisposableEffect(entry.lifecycle) {
        val observer = LifecycleEventObserver { _, event ->
            if (showAll && !entries.contains(entry)) entries.add(entry)
            // The contains checks keep a single copy of the entry even when several events, or
            // inspection mode, try to add it.
            if (event == Lifecycle.Event.ON_START && !entries.contains(entry)) entries.add(entry)
            if (event == Lifecycle.Event.ON_STOP) entries.remove(entry)
        }
        // addObserver replays events up to the current state, so an entry that has already started
        // gets ON_START at once.
        entry.lifecycle.addObserver(observer)
        onDispose { entry.lifecycle.removeObserver(observer) }
    }
}
