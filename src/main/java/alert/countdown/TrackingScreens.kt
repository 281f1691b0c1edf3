/*
 * Renders the screen shown while a tracked activity is counting down or has raised an alert. It
 * draws on a countdown state object and on a TrackingUIState, which supplies the current activity
 * and carries out user actions. TrackingContent reads the activity's status and its pending and
 * escalated flags to choose the header, body text, visible buttons and colours. Clicks go to
 * TrackingUIState methods (publish, finish, triggerPanic, callEmergency) or to the publish
 * callback. Dialog visibility lives in local Compose flags: the cancel button reopens the finish
 * dialog, which gets a publish callback only when publishing is permitted.
 */
package alert.countdown

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import arrow.core.raise.nullable
import components.CallEmergencyButton
import components.EmergencyNumberHint
import components.IconTextRow
import components.PublishDialog
import components.StatusBanner
import components.TrackingNotice
import app.account.AccountType as AppVariant
import events.TrackingEvent
import java.util.Locale
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import app.data.models.ActivityState as AlertStatus
import panic.PanicDialog
import safety.SafetyTips
import theme.LocalAppColors
import theme.LocalTerminology
import tracking.TrackingUIState
import alert.countdown.AlertState2 as TrackingScreenState
import ui.ActionButton
import app.ui.Logo as StatusAnimation
import app.ui5.capitalizeFirst
import app.ui5.capitalizeWords
import tracking.isEscalated
import tracking.isPending
import tracking.plannedDuration

/**
 * Holds no state of its own; all state lives in Compose state inside the functions or in the
 * objects passed in.
 */
object TrackingScreens {

    /**
     * Dismissing the dialog outside its buttons runs onCancel, and a null onPublish is passed on
     * unchanged to FinishDialogButtons.
     */
    @Composable
    fun CancelFinishDialog(
        onCancel: () -> Unit,
        onPublish: (() -> Unit)?,
        onFinish: () -> Unit
    ) {
        AlertDialog(
            onDismissRequest = onCancel,
            buttons = { FinishDialogButtons(onFinish, onPublish, onCancel) },
            title = { FinishDialogTitle() }
        )
    }

    /**
     * The activity may be null, in which case every activity-dependent check takes its non-pending
     * branch and onPublish becomes null.
     */
    @Composable
    fun TrackingContent(
        state: TrackingScreenState,
        trackingUIState: TrackingUIState,
        variant: AppVariant,
        isPersonal: Boolean,
        publish: (Any?) -> Unit
    ) {
        // rememberSaveable keeps the flag across configuration changes, and the dialog's chosen
        // value goes straight to trackingUIState.publish.
        var showPublishDialog by rememberSaveable { mutableStateOf(false) }
        if (showPublishDialog) {
            PublishDialog(
                onDismiss = { showPublishDialog = false },
                onPublish = { trackingUIState.publish(it) }
            )
        }

        // Starts as isPersonal, so for personal use the finish dialog opens on first composition;
        // once dismissed, the saved false keeps it closed after recreation.
        var showFinishDialog by rememberSaveable { mutableStateOf(isPersonal) }
        val activity = trackingUIState.activity
        if (showFinishDialog) {
            // Publishing is offered only while the activity is not in panic and the publish window is still open
            val onPublish: (() -> Unit)? = nullable {
                val current = ensureNotNull(activity)
                // Example: a startTime of 1,000,000 ms and a delay of 300,000 ms give a cutoff of
                // 1,300,000 ms, so publishing is offered before that instant and onPublish is null
                // from then on; a null startTime or delay also yields null.
                ensure(
                    current.status != AlertStatus.PANIC &&
                        ensureNotNull(current.startTime).time +
                        ensureNotNull(state.allowedAlertResumeDelay).inWholeMilliseconds > System.currentTimeMillis()
                )
                // Ordinal 0 opens the publish dialog so the user picks the value, while ordinal 1
                // publishes the activity's planned duration directly and yields null when that
                // duration is missing.
                when (state.countdownType.ordinal) {
                    0 -> { { showPublishDialog = true } }
                    1 -> ensureNotNull(current.plannedDuration()).let { duration ->
                        { trackingUIState.publish(duration) }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            CancelFinishDialog(
                onCancel = { showFinishDialog = false },
                onPublish = onPublish,
                onFinish = { trackingUIState.finish() }
            )
        }

        val scrollState = rememberScrollState()
        // The whole column scrolls vertically so every control stays reachable when the content is
        // taller than the screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(dimensionResource(2131165356)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.weight(1f))
            StatusAnimation(Modifier.fillMaxWidth(0.5f).heightIn(max = 96.dp), true)
            Spacer(Modifier.height(dimensionResource(2131165784)))
            Spacer(Modifier.weight(1f))

            // Escalated is checked before plain pending, so an activity that is both gets the
            // escalated text; anything not pending, including a null activity, falls to the built
            // string.
            val header = if (activity != null && activity.isEscalated() && activity.isPending()) {
                stringResource(2131820641)
            } else if (activity != null && activity.isPending()) {
                stringResource(2131821524, LocalTerminology.current.alertTerm.text)
            } else {
                // Builds an optional status line followed by "alert sent": for example,
                // NO_MOVEMENT gives "no movement\nalert sent", while other statuses or a null
                // activity give just "alert sent".
                buildString {
                    when (activity?.status) {
                        AlertStatus.ALERTED -> append("overdue\n")
                        AlertStatus.NO_MOVEMENT -> append("no movement\n")
                        AlertStatus.PANIC -> {
                            append(LocalTerminology.current.panicTerm.text)
                            append('\n')
                        }
                        else -> Unit
                    }
                    append("alert sent")
                }
            }
            // Locale.ROOT keeps upper-casing independent of the device language, so a locale such
            // as Turkish cannot change how "i" is mapped.
            Text(
                text = header.uppercase(Locale.ROOT),
                color = MaterialTheme.colors.onBackground,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h3
            )
            Spacer(Modifier.height(dimensionResource(2131165784)))

            val body = if (activity != null && activity.isEscalated() && activity.isPending()) {
                val alertTerm = LocalTerminology.current.alertTerm
                val groupTerm = LocalTerminology.current.groupTerm
                stringResource(2131821526, alertTerm.text, groupTerm.text)
            } else if (activity != null && activity.isPending()) {
                // Plain remember, so the countdown starts again from a fresh getRemainingTime read
                // whenever this branch re-enters composition; a null remaining time is treated as
                // zero.
                var countdown by remember { mutableStateOf(state.getRemainingTime() ?: Duration.ZERO) }
                // Keyed on countdown, so each new value restarts the effect, which waits one
                // second and reads again, giving a one-second tick. If a read equals the previous
                // value, such as ZERO twice in a row, the key is unchanged and no further tick is
                // launched.
                LaunchedEffect(countdown) {
                    delay(1.seconds)
                    countdown = state.getRemainingTime() ?: Duration.ZERO
                }
                // A negative remaining time, such as -3 s, is shown as 00:00, and 1 h 2 min 5 s
                // displays as 02:05.
                val remaining = countdown.coerceAtLeast(Duration.ZERO)
                // Hours are not part of the displayed countdown
                val formatted = remaining.toComponents { _, minutes, seconds, _ ->
                    String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
                }
                stringResource(2131821528, formatted)
            } else {
                stringResource(2131820615)
            }
            Text(
                text = body,
                color = MaterialTheme.colors.onBackground
            )

            if (activity != null && activity.isPending()) {
                // Plain remember, so an open info dialog is not restored after recreation; the
                // link and its dialog exist only while the activity is pending.
                var showInfoDialog by remember { mutableStateOf(false) }
                if (showInfoDialog) {
                    AlertDialog(
                        onDismissRequest = { showInfoDialog = false },
                        confirmButton = { InfoDialogConfirmButton(trackingUIState) },
                        dismissButton = { InfoDialogDismissButton(onClick = { showInfoDialog = false }) },
                        title = { InfoDialogTitle(trackingUIState) },
                        text = { InfoDialogText(trackingUIState) }
                    )
                }
                Spacer(Modifier.height(dimensionResource(2131166019)))
                Text(
                    text = stringResource(2131821113).capitalizeFirst(),
                    modifier = Modifier.clickable { showInfoDialog = true },
                    color = MaterialTheme.colors.onBackground,
                    style = TextStyle(textDecoration = TextDecoration.Underline)
                )
            }

            Spacer(Modifier.weight(1f))
            Spacer(Modifier.height(dimensionResource(2131165784)))
            if (trackingUIState.showStatusBanner) {
                StatusBanner()
            }
            TrackingNotice()
            SafetyTips.Content()
            CallEmergencyButton(
                color = MaterialTheme.colors.onBackground,
                onClick = { trackingUIState.callEmergency() }
            )
            EmergencyNumberHint(MaterialTheme.colors.onBackground)
            // The share-location row is hidden for the PERSONAL variant; it sends
            // TrackingEvent.ShareLocation through the publish parameter, not through
            // trackingUIState.
            if (variant != AppVariant.PERSONAL) {
                IconTextRow(
                    modifier = Modifier.clickable { publish(TrackingEvent.ShareLocation) },
                    icon = painterResource(2131230992),
                    text = stringResource(2131820768),
                    contentDescription = stringResource(2131820768),
                    color = MaterialTheme.colors.onBackground
                )
            }
            Spacer(Modifier.weight(1f))
            Spacer(Modifier.height(dimensionResource(2131165784)))

            // The panic button is hidden once the activity is in PANIC but is shown when there is
            // no activity, because null differs from PANIC.
            if (activity?.status != AlertStatus.PANIC) {
                // Keyed on trackingId, so a new tracking session resets the flag to closed; panic
                // is triggered only from the dialog's confirm action.
                var showPanicDialog by rememberSaveable(trackingUIState.trackingId) { mutableStateOf(false) }
                if (showPanicDialog) {
                    PanicDialog.Content(
                        onDismiss = { showPanicDialog = false },
                        onConfirm = { trackingUIState.triggerPanic() }
                    )
                }
                ActionButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = LocalTerminology.current.panicTerm.text.capitalizeWords(),
                    color = LocalAppColors.current.negative,
                    onClick = { showPanicDialog = true }
                )
                Spacer(Modifier.height(dimensionResource(2131166019)))
            }

            // The cancel button is negative-coloured during a panic and positive otherwise,
            // including when activity is null.
            val cancelColor = when (activity?.status) {
                AlertStatus.PANIC -> LocalAppColors.current.negative
                else -> LocalAppColors.current.positive
            }
            // Cancel does not finish directly; it reopens the finish dialog, which receives the
            // finish and cancel callbacks and, when allowed, the publish callback.
            ActionButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(android.R.string.cancel),
                color = cancelColor,
                outlined = true,
                onClick = { showFinishDialog = true }
            )
        }
    }
}
