/*
 * Renders the task screens' list and loading overlay from a ViewState in a single lazy column. An
 * error row with retry comes first when the load failed, then the planned section with each task's
 * scheduled start, then favourites without times. Each row's tap goes out through produce as
 * OnViewEvent, and retry calls state.refresh. LoadingMessage is a separate full-size overlay shown
 * while a request runs.
 */
package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.data.models.Activity2
import app.state.ErrorResult
import app.ui5.errorMessage
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The task list (what NavGraphLambda kind 1 lays out): the planned tasks under their header, then
 * the favourites under theirs; a tap opens the task ([OnViewEvent]). A failed load shows its error
 * with a retry.
 */
@Composable
internal fun TaskContent(state: ViewState, produce: (SetupAction) -> Unit) {
    // Both formatters are remembered so recompositions reuse them rather than building new ones.
    // They take the default locale current when first created.
    val dateFormat = remember { DateFormat.getTimeInstance(DateFormat.SHORT) }
    val simpleDateFormat = remember { SimpleDateFormat("d MMM", Locale.getDefault()) }
    LazyColumn(Modifier.fillMaxSize()) {
        val load = state.loadState
        // The error row sits above the lists rather than replacing them, so tasks already loaded
        // stay visible beside the failure.
        if (load is ErrorResult) {
            item {
                Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(errorMessage(load.error))
                    TextButton(onClick = state.refresh) { Text(stringResource(R.string.retry)) }
                }
            }
        }
        val planned = state.planned
        // A null list (planned tasks not yet known) and an empty one both hide the whole section,
        // header included.
        if (!planned.isNullOrEmpty()) {
            item { Header(stringResource(R.string.planned_tasks)) }
            items(planned) { activity ->
                val start = activity.scheduledStartTime
                // With an en-US locale, a start at 14:30 on 5 March reads "5 Mar, 2:30 PM". A task
                // without a scheduled start gets no supporting line.
                TaskItem(activity, start?.let { "${simpleDateFormat.format(it)}, ${dateFormat.format(it)}" }, produce)
            }
        }
        if (state.favourites.isNotEmpty()) {
            item { Header(stringResource(R.string.favourite_tasks)) }
            // Favourites pass no time, so they show none even when a start is scheduled.
            items(state.favourites) { activity -> TaskItem(activity, null, produce) }
        }
    }
}

@Composable
private fun Header(text: String) {
    Text(text, style = MaterialTheme.typography.titleSmall, modifier = Modifier.fillMaxWidth())
}

@Composable
private fun TaskItem(activity: Activity2, time: String?, produce: (SetupAction) -> Unit) {
    // The headline tries the name, then the type's name, then the other-type name, and finally
    // shows "-" when all are null.
    ListItem(
        headlineContent = { Text(activity.name ?: activity.type?.name ?: activity.otherActivityTypeName ?: "-") },
        supportingContent = time?.let { { Text(it) } },
        modifier = Modifier.clickable { produce(OnViewEvent(activity)) },
    )
}

/** What shows over a screen while a request runs: a spinner and the text [id]. */
@Composable
internal fun LoadingMessage(id: Int) {
    // The surface colour at 60% opacity dims whatever lies beneath while leaving it faintly
    // visible. fillMaxSize makes it cover the whole parent.
    Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface.copy(alpha = 0.6f)), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
            CircularProgressIndicator()
            // The id must name a string resource, because it is resolved through stringResource.
            Text(stringResource(id))
        }
    }
}
