package app.launch

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import app.CurrentTaskRepository
import app.activity.ActionMode
import app.data.models.Activity2
import app.data.models.DevicePreferences
import app.data.models.User
import app.state.ConnectionDisconnected
import app.state.ConnectionIdle
import app.state.ConnectionState
import app.state.LoadState
import app.state.LoadingState
import app.state.SuccessResult
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.minutes

/**
 * The home tab's state: the signed-in user and their organisation's trial (billing status),
 * alert resume delay and quick panic; the shared mobile device this phone is set up as; the next
 * of the user's planned activities. The home data (the planned activities and the activity types)
 * load when the tab opens and again on [Reload] ([LaunchFlowCoroutine]); "start new" clears the
 * current task for a new activity ([StartNewTaskCoroutine]'s step on this build's store) and hands
 * on to its setup.
 */
@Composable
fun LaunchCoordinator.state(): State {
    val user by userRepository.state.collectAsState()
    val device by configRepository.state.collectAsState()
    val planned by flowRepository.state.collectAsState()
    val scope = rememberCoroutineScope()
    var load by remember { mutableStateOf<LoadState>(LoadingState(false)) }
    var loads by remember { mutableIntStateOf(0) }
    var newActivity by remember { mutableStateOf<ConnectionState>(ConnectionDisconnected) }
    LaunchedEffect(loads) {
        load = LoadingState(false)
        load = LaunchFlowCoroutine(this@state).run(loads > 0) as LoadState
    }
    val organisation = (user as User?)?.organisations?.firstOrNull()
    val nextActivity = (planned as List<*>?).orEmpty().filterIsInstance<Activity2>()
        .filter { it.scheduledStartTime != null }.minByOrNull { it.scheduledStartTime!!.time }
    return State(
        load = load,
        user = user as User?,
        sharedMobileDevice = (device as DevicePreferences).sharedMobileDevice,
        nextScheduledActivity = nextActivity,
        allowedAlertResumeDelay = (organisation?.settings?.allowedAlertResumeDelayInMinutes ?: 0).minutes.inWholeMilliseconds,
        quickStartEnabled = false,
        quickStart = ConnectionDisconnected,
        quickPanicEnabled = false,
        panicActivity = null,
        loadPanic = SuccessResult,
        newActivity = newActivity,
        billingStatus = organisation?.billingStatus,
    ) { action: LaunchAction ->
        when (action) {
            Reload -> loads++
            StartNew -> {
                (currentTaskRepository as CurrentTaskRepository).apply { startMethod = ActionMode.NEW }.update(null)
                newActivity = ConnectionIdle
            }
            ButtonAction -> newActivity = ConnectionDisconnected
            ForgetDevice -> scope.launch {
                configRepository.update { DevicePreferences(null) }
                dataStore.sync()
            }
            ReloadPanic, QuickStart, Panic, ProfileSyncTask -> Unit
        }
    }
}
