package app.tracking.ui

import alert.countdown.TrackingScreens
import app.account.ui.CompletionCallback
import app.account.ui.durationPicker
import app.codec2.ShowExtendDialog
import app.ui5.Lang
import app.flight.state.FlightState
import app.model.LocalConfig
import app.tracking.TrackingAction
import app.ui5.capitalizeFirst
import app.ui5.capitalizeWords
import panic.PanicDialog
import theme.LocalTerminology
import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.lifecycle.compose.LifecycleResumeEffect
import app.actions.ScreenIntentContract
import app.data.models.ActivityState
import app.data.models.User
import app.ui5.PanicScheduler
import com.belvitra.features.tracking.SilentSafeActivity
import timber.log.Timber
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
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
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
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow

/**
 * TrackingActivity's content. The first commit's body (`TrackingScreenContent`, the "tracking"
 * route's `activeTrackingScreen`) is not in the tree; this draws what its parts name, in the app
 * theme ([TrackingActivity.state]): the tracked activity of the bound tracking service with its
 * countdown to the finish time, the check-in ([TrackingActionHandler] id 3), the extension (by a
 * duration picked in [ShowExtendDialog]), the finish (the alert's finish dialog; CompletionCallback
 * picks the status) and the SOS (the alert's panic dialog), each run through the tracking state's
 * perform. [TrackingNavigationAction] opens the alert once the countdown has lapsed
 * ([ExpiryCheckCoroutine]) or the activity is alerted, and home safe once it has finished.
 */
@Composable
fun TrackingScreen(activity: TrackingActivity, binder: StateFlow<*>) {
    val theme by activity.state.flow.collectAsState()
    ThemeProvider.ProvideThemeContent(theme as Theme) {
        // Extend offers the code's hour or another duration, which the duration picker asks for
        // (declared ahead of the waits below, which would otherwise drop them).
        var showExtendDialog by rememberSaveable { mutableStateOf(false) }
        var pickDuration by rememberSaveable { mutableStateOf(false) }
        val bound = binder.collectAsState().value as TrackingBinder? ?: return@ProvideThemeContent
        // Back after more than 30 s away, a user with a PIN enters it (the first commit's check
        // during tracking: CheckInScreenLambda's PIN hook, ClickHandler kind 11).
        val pinCheck = rememberLauncherForActivityResult(ScreenIntentContract(0)) { duress -> if (duress == true) silentPinEntered(activity) }
        LifecycleResumeEffect(bound) {
            if ((activity.samples.state.value as User?)?.accessPin != null && bound.isSessionExpired()) pinCheck.launch(Unit)
            bound.lastBackgroundTime = null
            onPauseOrDispose { }
        }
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
        val flight = remember(current.status, expired.value) { mutableStateOf(FlightState(current.status, expired.value)) }
        LaunchedEffect(flight) { TrackingNavigationAction(activity, flight)(this) }
        var showFinishDialog by rememberSaveable { mutableStateOf(false) }
        if (showFinishDialog) {
            TrackingScreens.CancelFinishDialog({ showFinishDialog = false }, null, CompletionCallback(tracking, 1)::invoke)
        }
        if (showExtendDialog) {
            ShowExtendDialog({ showExtendDialog = false }) { seconds ->
                showExtendDialog = false
                if (seconds == null) pickDuration = true else tracking.perform(TrackingAction.ExtendBy(seconds.seconds))
            }
        }
        if (pickDuration) {
            durationPicker(current.duration ?: Duration.ZERO, { pickDuration = false }) { pickDuration = false; tracking.perform(TrackingAction.ExtendBy(it)) }
        }
        var showPanicDialog by rememberSaveable { mutableStateOf(false) }
        if (showPanicDialog) {
            PanicDialog.Content({ showPanicDialog = false }) { tracking.perform(TrackingAction.Help) }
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
            Button(onClick = { showExtendDialog = true }) { Text(Lang["extend"]) }
            Button(onClick = { showFinishDialog = true }) { Text(LocalConfig.themeTerms.current.termFinish.singular.capitalizeFirst()) }
            Button(onClick = { showPanicDialog = true }) { Text(LocalTerminology.current.panicTerm.text.capitalizeWords()) }
        }
    }
}

/**
 * The PIN check's answer that the silent (duress) PIN was entered: a silent alert is raised, and
 * the activity shows as finished (the check-in screen's CheckInCallback kind 0).
 */
fun silentPinEntered(activity: Activity) {
    Timber.d("Silent PIN entered.")
    PanicScheduler.schedulePanic(activity, ActivityState.SILENT_ALERT)
    activity.startActivity(Intent(activity, SilentSafeActivity::class.java))
}
