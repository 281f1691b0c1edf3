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
import app.data.models.ActivityType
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
 * on to its setup. Quick start shows while an activity type is the quick start's: it makes a new
 * activity of that type the current one ([QuickStartCoroutine]) and hands on to its start. Quick
 * panic shows where the organisation has it: it starts a new activity in panic on the server
 * ([StoreResultCoroutine]), which is then tracked.
 */
@Composable
fun LaunchCoordinator.state(): State {
    val user by userRepository.state.collectAsState()
    val device by configRepository.state.collectAsState()
    val planned by flowRepository.state.collectAsState()
    val types by prefs.state.collectAsState()
    val scope = rememberCoroutineScope()
    val loadState = remember { mutableStateOf<LoadState>(LoadingState(false)) }
    var load by loadState
    var loads by remember { mutableIntStateOf(0) }
    var newActivity by remember { mutableStateOf<ConnectionState>(ConnectionDisconnected) }
    var quickStart by remember { mutableStateOf<ConnectionState>(ConnectionDisconnected) }
    var loadPanic by remember { mutableStateOf<LoadState>(SuccessResult) }
    val panicActivity = remember { mutableStateOf<Activity2?>(null) }
    LaunchedEffect(loads) {
        ResetLaunchStateCoroutine(loadState).run()
        load = LaunchFlowCoroutine(this@state).run(loads > 0) as LoadState
    }
    val organisation = (user as User?)?.organisations?.firstOrNull()
    val nextActivity = (planned as List<*>?).orEmpty().filterIsInstance<Activity2>()
        .filter { it.scheduledStartTime != null }.minByOrNull { it.scheduledStartTime!!.time }
    val quickStartType = (types as List<*>?).orEmpty().filterIsInstance<ActivityType>().firstOrNull { it.isQuickStart }
    val quickStartActivity = remember(quickStartType) { mutableStateOf(quickStartType?.let { Activity2().fromRequest(it) }) }
    fun raisePanic() = scope.launch {
        loadPanic = LoadingState(false)
        loadPanic = StoreResultCoroutine(this@state, panicActivity).run() as LoadState
    }
    return State(
        load = load,
        user = user as User?,
        sharedMobileDevice = (device as DevicePreferences?)?.sharedMobileDevice,
        nextScheduledActivity = nextActivity,
        allowedAlertResumeDelay = (organisation?.settings?.allowedAlertResumeDelayInMinutes ?: 0).minutes.inWholeMilliseconds,
        quickStartEnabled = quickStartType != null,
        quickStart = quickStart,
        quickPanicEnabled = organisation?.features?.quickPanic == true,
        panicActivity = panicActivity.value,
        loadPanic = loadPanic,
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
            QuickStart -> scope.launch { quickStart = QuickStartCoroutine(quickStartActivity, this@state).run() as ConnectionState }
            ProfileSyncTask -> quickStart = ConnectionDisconnected
            Panic, ReloadPanic -> raisePanic()
        }
    }
}
