/*
 * Builds the notification settings screen and a set of index-checking helpers. PermissionRow shows
 * whether a permission is available, re-reads it on every resume, and turns a click into either a
 * location dialog or an allow dialog. NotificationsContent keeps six editable switch values seeded
 * from the stored user, and enables saving only when one of them differs. It passes them to
 * uiState.onSave and then reacts to the userSave state with an overlay, an error dialog or onDone.
 * NotificationsRoute feeds it the view model's state flow. The check functions throw
 * IndexOutOfBoundsException with messages built by Strings.lenientFormat.
 */
package app.ui5

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.components.ActionButton as PrimaryButton
import com.belvitra.R
import com.belvitra.settings.NotificationsViewModel
import com.google.common.base.Strings
import app.ui.LoadingDialog as LoadingOverlay
import components.SettingsComponents
import app.state.ConnectionDisconnected
import app.state.ConnectionError
import app.state.ConnectionIdle
import app.state.ConnectionLoading
import dialogs.AllowPermissionDialog
import dialogs.LocationPermissionDialog
import app.ui.ErrorDialog
import app.settings.ui.SmsSettingsState
import permissions.areNotificationsEnabled
import permissions.canScheduleExactAlarms
import permissions.isLocationPermissionGranted
import permissions.openExactAlarmSettings
import permissions.openNotificationSettings
import theme.LocalAppColors
import theme.LocalAppConfig

/**
 * Status row for a permission on the notification settings screen.
 */
@Composable
fun PermissionRow(
    title: String,
    initCheck: () -> Boolean,
    onAllowClick: () -> Unit,
) {
    val context = LocalContext.current

    // Both flags are seeded once per composition and are re-read only by the resume effect below:
    // permissionGranted from the location check, and otherMethodAvailable from the caller's
    // initCheck.
    var permissionGranted by remember { mutableStateOf(context.isLocationPermissionGranted()) }
    var otherMethodAvailable by remember { mutableStateOf(initCheck()) }

    // Re-check permission on lifecycle resume (e.g. user returns from Android Settings)
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        permissionGranted = context.isLocationPermissionGranted()
        otherMethodAvailable = initCheck()
    }

    var showSettingsDialog by remember { mutableStateOf(false) }
    // The dialog stays composed while the flag is true, and only onDismiss clears it. onGranted
    // sets permissionGranted to true directly, without querying the system again.
    if (showSettingsDialog) {
        DialogContainer {
            LocationPermissionDialog(
                context = context,
                onGranted = { permissionGranted = true },
                onDismiss = { showSettingsDialog = false },
            )
        }
    }

    var showAllowDialog by remember { mutableStateOf(false) }
    if (showAllowDialog) {
        DialogContainer {
            // onAllowClick is passed through unchanged, so closing the dialog depends on the
            // dialog itself calling onDismiss.
            AllowPermissionDialog(
                onAllow = onAllowClick,
                onDismiss = { showAllowDialog = false },
            )
        }
    }

    // The icon, tint, status text and status colour all follow otherMethodAvailable alone, while
    // permissionGranted only affects what a click does.
    SettingsComponents.StatusRow(
        icon = if (otherMethodAvailable) {
            painterResource(R.drawable.ic_granted)
        } else {
            painterResource(R.drawable.ic_denied)
        },
        iconTint = if (otherMethodAvailable) {
            LocalAppColors.current.positive
        } else {
            LocalAppColors.current.negative
        },
        title = title,
        status = if (otherMethodAvailable) {
            stringResource(R.string.text_granted)
        } else {
            stringResource(R.string.text_denied)
        },
        statusColor = if (otherMethodAvailable) {
            LocalAppColors.current.positive
        } else {
            LocalAppColors.current.negative
        },
        onClick = {
            if (!permissionGranted) {
                showSettingsDialog = true
            } else if (!otherMethodAvailable) {
                // This runs only when permissionGranted is true and otherMethodAvailable is false.
                // The location dialog always takes precedence, and when both flags are true a
                // click does nothing.
                showAllowDialog = true
            }
        },
    )
}

/**
 * Renders the permission rows and the email and SMS switches, and owns the unsaved switch values
 * until Save is pressed.
 */
@Composable
fun NotificationsContent(
    uiState: SmsSettingsState,
    onDone: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // Toggle states start from the stored user values and reset when the user changes
        val startEmailState = remember(uiState.user) { mutableStateOf(uiState.user?.sendStartEmail == true) }
        // The comparison with true turns a null user or a null flag into false, so with no user
        // loaded all six switches start off.
        val endEmailState = remember(uiState.user) { mutableStateOf(uiState.user?.sendEndEmail == true) }
        val alertEmailState = remember(uiState.user) { mutableStateOf(uiState.user?.sendAlertEmail == true) }
        val reminderEmailState = remember(uiState.user) { mutableStateOf(uiState.user?.sendReminderEmail == true) }
        val smsAlertState = remember(uiState.user) { mutableStateOf(uiState.user?.sendAlertSMS == true) }
        val smsReminderState = remember(uiState.user) { mutableStateOf(uiState.user?.sendReminderSMS == true) }

        val scrollState = rememberScrollState()
        // weight(1f) lets the scrolling list take only the height left over, which keeps the
        // divider and the Save button pinned below it.
        Column(
            modifier = Modifier.weight(1f).verticalScroll(scrollState),
        ) {
            SettingsComponents.SectionHeader(stringResource(R.string.text_granted))
            // Local refs for clickable lambdas
            val context = LocalContext.current
            // The lambdas capture context, so PermissionRow can call initCheck again on each
            // resume and pick up changes made in system settings.
            PermissionRow(
                title = stringResource(R.string.notifications_permission),
                initCheck = { context.areNotificationsEnabled() },
                onAllowClick = { context.openNotificationSettings() },
            )
            PermissionRow(
                title = stringResource(R.string.exact_alarm_permission),
                initCheck = { context.canScheduleExactAlarms() },
                onAllowClick = { context.openExactAlarmSettings() },
            )

            SettingsComponents.SectionHeader(stringResource(R.string.email_settings))
            // The label fills the format string with the brand name after it has passed through
            // displayName.
            SettingsComponents.SwitchRow(
                label = stringResource(
                    R.string.format_start_email,
                    displayName(LocalAppConfig.current.brand.name),
                ),
                checked = startEmailState.value,
                onCheckedChange = { startEmailState.value = it },
            )
            SettingsComponents.SwitchRow(
                label = stringResource(
                    R.string.format_end_email,
                    displayName(LocalAppConfig.current.brand.name),
                ),
                checked = endEmailState.value,
                onCheckedChange = { endEmailState.value = it },
            )
            SettingsComponents.SwitchRow(
                label = stringResource(R.string.label_alerts),
                checked = alertEmailState.value,
                onCheckedChange = { alertEmailState.value = it },
            )
            SettingsComponents.SwitchRow(
                label = stringResource(R.string.label_reminders),
                checked = reminderEmailState.value,
                onCheckedChange = { reminderEmailState.value = it },
            )

            SettingsComponents.SectionHeader(stringResource(R.string.sms_settings))
            // These rows reuse the same label resources as the email rows, so only the section
            // header tells the two groups apart.
            SettingsComponents.SwitchRow(
                label = stringResource(R.string.label_alerts),
                checked = smsAlertState.value,
                onCheckedChange = { smsAlertState.value = it },
            )
            SettingsComponents.SwitchRow(
                label = stringResource(R.string.label_reminders),
                checked = smsReminderState.value,
                onCheckedChange = { smsReminderState.value = it },
            )
        }

        HorizontalDivider()

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.screen_padding)),
            contentAlignment = Alignment.Center,
        ) {
            // Saving is only enabled once a toggle differs from the stored value
            val canSave by remember(uiState.user) {
                // This recomputes only when one of the six switch states it reads changes, and the
                // remember key rebuilds it for a new user. For example, if sendAlertSMS is stored
                // as true and the switch is turned off, false != true makes canSave true, and
                // turning it back on makes it false again.
                derivedStateOf {
                    startEmailState.value != (uiState.user?.sendStartEmail == true) ||
                            endEmailState.value != (uiState.user?.sendEndEmail == true) ||
                            alertEmailState.value != (uiState.user?.sendAlertEmail == true) ||
                            reminderEmailState.value != (uiState.user?.sendReminderEmail == true) ||
                            smsAlertState.value != (uiState.user?.sendAlertSMS == true) ||
                            smsReminderState.value != (uiState.user?.sendReminderSMS == true)
                }
            }

            // onSave takes the six values by position, in the order start, end, alert and reminder
            // email, then SMS alert and reminder, so that order must match its parameters.
            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.text_save_changes),
                enabled = canSave,
                onClick = {
                    uiState.onSave(
                        startEmailState.value,
                        endEmailState.value,
                        alertEmailState.value,
                        reminderEmailState.value,
                        smsAlertState.value,
                        smsReminderState.value,
                    )
                },
            )
        }
    }

    val connectionState = uiState.userSave
    // onDone runs as an effect keyed on the save state, so it runs once each time the save state
    // becomes idle rather than on every recomposition.
    when (connectionState) {
        is ConnectionLoading -> LoadingOverlay(stringResource(R.string.text_saving))
        is ConnectionError -> ErrorDialog(
            error = connectionState.error,
            onDismiss = { uiState.onDismissError() },
        )

        is ConnectionIdle -> LaunchedEffect(connectionState) { onDone() }
        // This case is matched by equality rather than by a type check, and it shows nothing.
        ConnectionDisconnected -> {}
    }
}

@Composable
fun NotificationsRoute(
    model: NotificationsViewModel,
    onDone: () -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new state recomposes the content with it.
    val uiState by model.stateFlow.collectAsStateWithLifecycle()
    NotificationsContent(uiState = uiState, onDone = onDone)
}

/**
 * A valid element index lies in 0 until size. With index 5 and size 5 this throws "index (5) must
 * be less than size (5)".
 */
fun checkElementIndex(index: Int, size: Int) {
    if (index >= 0 && index < size) {
        return
    }
    val message = if (index >= 0) {
        // This is reached only for a non-negative index that failed the check. A negative size
        // then raises IllegalArgumentException instead of an index error, while a negative index
        // is reported first in the other branch.
        if (size < 0) {
            throw IllegalArgumentException("negative size: $size")
        }
        Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
    } else {
        Strings.lenientFormat("%s (%s) must not be negative", "index", index)
    }
    throw IndexOutOfBoundsException(message)
}

/**
 * A position index may equal size, so with size 5 the values 0 to 5 pass and 6 throws "index (6)
 * must not be greater than size (5)".
 */
fun checkPositionIndex(index: Int, size: Int) {
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException(badPositionIndex(index, size, "index"))
    }
}

/**
 * The range is accepted when 0 <= start <= end <= size, and an empty range where start equals end
 * is allowed.
 */
fun checkPositionIndexes(start: Int, end: Int, size: Int) {
    if (start < 0 || end < start || end > size) {
        throw IndexOutOfBoundsException(
            when {
                // The start index is examined before the end index, so with start -1 and end 10
                // the message is about the start. Only when both ends lie within 0..size is the
                // inverted order reported, for example start 3 and end 1 with size 5.
                start < 0 || start > size -> badPositionIndex(start, size, "start index")
                end < 0 || end > size -> badPositionIndex(end, size, "end index")
                else -> Strings.lenientFormat(
                    "end index (%s) must not be less than start index (%s)",
                    end,
                    start
                )
            }
        )
    }
}

/**
 * This builds the message for a position that already failed its check. A negative index is
 * reported before a negative size, and a negative size throws IllegalArgumentException instead of
 * returning a string.
 */
fun badPositionIndex(index: Int, size: Int, desc: String): String {
    return when {
        index < 0 -> Strings.lenientFormat("%s (%s) must not be negative", desc, index)
        size < 0 -> throw IllegalArgumentException("negative size: $size")
        else -> Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
    }
}
