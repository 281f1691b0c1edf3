/*
 * Draws the timeline from TimelineViewModel's state as one lazy column: any error, the upcoming
 * header and rows, the button for previous activities, then their rows. Taps only call the two
 * callbacks; the list changes when the view model's state does, e.g. its expanded id or the loaded
 * previous list.
 */
package com.belvitra.tasks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.data.models.Activity2
import app.ui5.errorMessage
import com.belvitra.R
import java.text.DateFormat
import tasks.TimelineViewModel

/**
 * The timeline (TimelineActivity's content, on the activity's TimelineViewModel): the upcoming
 * activities, a tap on one opening or closing its details ([onUpcomingExpanded]), then the
 * previous ones, loaded when their header is tapped ([onPreviousExpanded]). A failed load shows
 * its error.
 */
@Composable
fun Timeline(onUpcomingExpanded: (Activity2) -> Unit, onPreviousExpanded: () -> Unit) {
    // Each new state from the view model recomposes the list.
    val state by viewModel<TimelineViewModel>().state.collectAsState()
    // Remembered, so one formatter (medium date, short time) is kept across recompositions.
    val dateFormat = remember { DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT) }
    LazyColumn {
        // The error row, when there is one, sits above both lists.
        state.error?.let { item { Text(errorMessage(it)) } }
        item { Text(stringResource(R.string.timeline_upcoming), style = MaterialTheme.typography.titleSmall) }
        // A null list shows no rows. The supporting text is the scheduled time plus, for the
        // expanded activity only, its notes on the next line; missing parts are skipped, so
        // nothing known gives an empty line.
        items(state.upcoming.orEmpty()) { activity ->
            ListItem(
                headlineContent = { Text(activity.name ?: "-") },
                supportingContent = {
                    val time = activity.scheduledStartTime?.let(dateFormat::format)
                    Text(listOfNotNull(time, activity.notes.takeIf { state.expanded == activity.id }).joinToString("\n"))
                },
                modifier = Modifier.clickable { onUpcomingExpanded(activity) },
            )
        }
        // The button is always there, even before the previous activities are loaded.
        item { TextButton(onClick = onPreviousExpanded) { Text(stringResource(R.string.timeline_previous)) } }
        // Previous rows take no taps and show only their start time, or nothing.
        items(state.previous.orEmpty()) { activity ->
            ListItem(
                headlineContent = { Text(activity.name ?: "-") },
                supportingContent = { Text(activity.startTime?.let(dateFormat::format).orEmpty()) },
            )
        }
    }
}
