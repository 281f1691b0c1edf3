package app.tracking.ui

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.data.models.Activity2
import app.data.models.Theme
import app.flight.state.ExpiryCheckCoroutine
import app.theme.ThemeProvider
import app.tracking.TrackingBinder
import com.belvitra.R
import com.belvitra.features.tracking.TrackingActivity
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow

/**
 * TrackingActivity's content. The first commit's body (`TrackingScreenContent`, the "tracking"
 * route's `activeTrackingScreen`) is not in the tree; this draws what its parts name, in the app
 * theme ([TrackingActivity.state]): the tracked activity of the bound tracking service with its
 * countdown to the finish time, and the check-in ([TrackingActionHandler] id 3). Once the countdown
 * has lapsed ([ExpiryCheckCoroutine]) the alert opens in its place, as TrackingNavigationAction
 * does for an expired activity.
 */
@Composable
fun TrackingScreen(activity: TrackingActivity, binder: StateFlow<*>) {
    val theme by activity.state.flow.collectAsState()
    ThemeProvider.ProvideThemeContent(theme as Theme) {
        val bound = binder.collectAsState().value as TrackingBinder? ?: return@ProvideThemeContent
        val tracking by bound.currentActivityFlow.collectAsState()
        val current = tracking.currentActivity ?: return@ProvideThemeContent
        val remaining by produceState(current.timeRemaining, current) {
            while (true) {
                value = current.timeRemaining
                delay(1.seconds)
            }
        }
        val expired = remember(current) { mutableStateOf(false) }
        LaunchedEffect(current) { ExpiryCheckCoroutine(mutableStateOf<Activity2?>(current), expired).check() }
        if (expired.value) LaunchedEffect(Unit) {
            activity.startActivity(Intent().setClassName(activity, "com.belvitra.features.tracking.AlertActivity").putExtra("cancel", false))
            activity.finish()
        }
        Column(
            Modifier.fillMaxSize().padding(16.dp),
            Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            Alignment.CenterHorizontally,
        ) {
            Text(current.name.orEmpty(), style = MaterialTheme.typography.titleLarge)
            Text(
                remaining.toComponents { hours, minutes, seconds, _ -> "%d:%02d:%02d".format(hours, minutes, seconds) },
                style = MaterialTheme.typography.displayMedium,
            )
            Button(onClick = { TrackingActionHandler(activity, 3)() }) { Text(stringResource(R.string.tracking_check_in)) }
        }
    }
}
