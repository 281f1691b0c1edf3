/*
 * Builds, inside a Compose composition, one of seven state values for a TrackingService, chosen by
 * index; any index outside 0 to 5 falls to the last branch. The seven values are alarm state, a
 * GPS device id pair, notifications state, motion state, tracking state, a vehicle id pair, or a
 * Location2 update. Every branch reads the service's stores as Compose State and keeps derived
 * states, effects and callbacks in the composer's remembered slots. A slot is refilled only when
 * its keys changed or it still holds Composer.Empty. Groups must open and close in the same
 * nesting order, because the composer finds each slot by its position, and the value returned is
 * rebuilt on every recomposition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tracking

import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import arrow.core.nonFatalOrThrow
import arrow.core.raise.raisedOrRethrow
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import android.hardware.SensorManager
import app.state.ConnectionState as ActionState
import app.state.LoadState as SyncState
import app.activity.ActivitySelector
import app.activity.AlarmDueSelector
import app.alarm.AlarmEnabledEffect
import app.alarm.AlarmState
import app.alarm.AlarmStatusEffect
import app.callbacks.StateCallback
import app.derived.PresenterSelector
import app.events.TrackingEventHandler
import app.home.ActivityFlagSelector
import app.data.models.UserPreferences as AccountState
import app.data.models.Activity
import app.data.models.ActivityState as ActivityStatus
import app.data.models.Location2 as FrequencyUpdate
import app.data.models.GpsDevice
import app.data.models.PhoneMotionSettings as MotionSettings
import app.models.NotificationInfo
import app.data.models.PreferredTimeType as TimerMode
import app.data.models.ActivityType as TrackingInfo
import app.data.models.Vehicle
import app.motion.MotionCheck
import app.motion.MotionCheckEffect
import app.motion.MotionCheckPending
import app.motion.MotionDelayEffect
import app.motion.MotionState
import app.motion.SensorWatcher
import app.motion.StateReader
import app.motion.selectors.MotionSelector
import app.notifications.NotificationsPresenter
import app.notifications.NotificationsState
import app.notifications.OverdueEffect
import app.state.ServiceCallback
import app.state.StateLambda
import app.timer.DurationSetter
import arrow.core.raise.DefaultRaise
import arrow.core.raise.RaiseCancellationException
import com.belvitra.tracking.TrackingService
import composebridge.callComposable
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import app.ui4.g_2
import app.ui5.W5_2
import app.ui5.x5_2
import app.ui5.y5_2
import s0.B2_2

/**
 * Composable state producers of the tracking service; [index] selects which state is produced.
 */
class SettingsEvent(
    val service: TrackingService,
    val index: Int
) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Sentinel that rememberedValue returns for a slot that was never written, so each "===
        // empty" test below means the slot is being filled for the first time in this composition.
        val empty = Composer.Empty
        val service = this.service
        return when (index) {
            // Alarm branch: combines an enabled flag, a snooze, a reminder interval and a due
            // state into AlarmState together with dismiss and snooze callbacks.
            0 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                composer.startReplaceGroup(1633646479)
                val alarmPresenter = service.alarmPresenter
                var enabledRemembered = g_2.f(-1665648856, 506974689, composer)
                // One structural-equality policy is shared by the mutable states of this branch,
                // so writing a value equal to the current one does not invalidate readers.
                val policy = structuralEqualityPolicy<Any?>()
                if (enabledRemembered === empty) {
                    val accountStore = alarmPresenter.accountStore
                    // Seeded once as the inverse of the account's alertsMuted flag. The slot is
                    // refilled only while empty, so a later change to alertsMuted does not reset
                    // it here; the effects and callbacks below receive this same holder.
                    enabledRemembered = mutableStateOf(!(accountStore.state.value as AccountState).alertsMuted, policy)
                    composer.updateRememberedValue(enabledRemembered)
                }
                val alarmEnabled = enabledRemembered as MutableState<Any?>
                composer.endReplaceGroup()
                val enabled = alarmEnabled.value as Boolean
                composer.startReplaceGroup(506978138)
                // changedInstance compares by identity, so any new presenter object, even an equal
                // one, rebuilds the effect block.
                val presenterChanged = composer.changedInstance(alarmPresenter)
                var enabledEffect = composer.rememberedValue()
                if (presenterChanged || enabledEffect === empty) {
                    enabledEffect = AlarmEnabledEffect(alarmPresenter, alarmEnabled, null)
                    composer.updateRememberedValue(enabledEffect)
                }
                composer.endReplaceGroup()
                // Keyed on the current enabled value, so the effect is cancelled and launched
                // again each time enabled flips. The block is not a key, so a rebuilt block only
                // runs at the next relaunch.
                callComposable(composer) { LaunchedEffect(enabled, enabledEffect as suspend CoroutineScope.() -> Unit) }
                // collectAsState(null) yields null until the activity flow emits, so every reader
                // below must accept a null Activity.
                val activityState = callComposable(composer) { alarmPresenter.activityStore.getState().collectAsState(null) }
                composer.startReplaceGroup(506985001)
                var statusRemembered = composer.rememberedValue()
                if (statusRemembered === empty) {
                    // No key is needed: derivedStateOf tracks activityState by itself, so this
                    // derived state is created once and then follows the activity.
                    statusRemembered = derivedStateOf(ActivitySelector(activityState, 9))
                    composer.updateRememberedValue(statusRemembered)
                }
                val status = statusRemembered as State<Any?>
                composer.endReplaceGroup()
                // Reading the derived value here makes the next effect key on it, so the status
                // effect is relaunched only when the selected status differs from the previous
                // key, not on every activity emission.
                val statusValue = status.value as ActivityStatus?
                composer.startReplaceGroup(506987905)
                var statusEffect = composer.rememberedValue()
                if (statusEffect === empty) {
                    statusEffect = AlarmStatusEffect(status, alarmEnabled, null)
                    composer.updateRememberedValue(statusEffect)
                }
                composer.endReplaceGroup()
                callComposable(composer) { LaunchedEffect(statusValue, statusEffect as suspend CoroutineScope.() -> Unit) }
                composer.startReplaceGroup(506997165)
                var dueDateRemembered = composer.rememberedValue()
                if (dueDateRemembered === empty) {
                    dueDateRemembered = derivedStateOf(ActivitySelector(activityState, 10))
                    composer.updateRememberedValue(dueDateRemembered)
                }
                val dueDate = dueDateRemembered as State<Any?>
                composer.endReplaceGroup()
                val dueDateValue = dueDate.value as Date?
                composer.startReplaceGroup(507000422)
                val dueDateChanged = composer.changed(dueDateValue)
                var snoozeRemembered = composer.rememberedValue()
                // A due-date change discards any snooze by storing a fresh null state. For
                // example, a 5-minute snooze set for one due date reads null again once the due
                // date moves, so a snooze never carries over to the next due date.
                if (dueDateChanged || snoozeRemembered === empty) {
                    snoozeRemembered = mutableStateOf(null, policy)
                    composer.updateRememberedValue(snoozeRemembered)
                }
                val snooze = snoozeRemembered as MutableState<Any?>
                composer.endReplaceGroup()
                val activity = activityState.value as Activity?
                val alarmSettings = activity?._reminderThreshold
                composer.startReplaceGroup(507002857)
                // Keyed on the reminder threshold itself, which is null when there is no activity.
                // The interval state is recreated whenever that number changes, including when an
                // activity appears or disappears.
                val settingsChanged = composer.changed(alarmSettings)
                var intervalRemembered = composer.rememberedValue()
                if (settingsChanged || intervalRemembered === empty) {
                    val currentActivity = activityState.value as Activity?
                    // Falls back to ten minutes while no activity is known
                    val interval = if (currentActivity != null) {
                        // The threshold counts whole minutes: a threshold of 15 gives a 15-minute
                        // interval.
                        currentActivity._reminderThreshold.toDuration(DurationUnit.MINUTES)
                    } else {
                        10.toDuration(DurationUnit.MINUTES)
                    }
                    intervalRemembered = mutableStateOf(interval, policy)
                    composer.updateRememberedValue(intervalRemembered)
                }
                val alarmInterval = intervalRemembered as MutableState<Any?>
                composer.endReplaceGroup()
                val dueDateKey = dueDate.value as Date?
                val snoozeKey = snooze.value as Duration?
                composer.startReplaceGroup(507007873)
                // Uses "or" instead of "||" so both changed calls always run. Each call reads and
                // stores a slot, and skipping one would shift every later slot in this group.
                val keysChanged = composer.changed(dueDateKey) or composer.changed(snoozeKey)
                var dueRemembered = composer.rememberedValue()
                if (keysChanged || dueRemembered === empty) {
                    // The selector reads enabled, interval and the activity, and derivedStateOf
                    // tracks those by itself. The keys only force a fresh derived state when the
                    // due date or the snooze changes.
                    dueRemembered = derivedStateOf(AlarmDueSelector(alarmEnabled, alarmInterval, activityState, 1))
                    composer.updateRememberedValue(dueRemembered)
                }
                val due = dueRemembered as State<Any?>
                composer.endReplaceGroup()
                // These reads subscribe this composition to enabled, snooze and interval, so a
                // write to any of them recomposes the branch and yields a new AlarmState.
                val isEnabled = alarmEnabled.value as Boolean
                val snoozeValue = snooze.value as Duration?
                val intervalValue = alarmInterval.value as Duration
                composer.startReplaceGroup(507032608)
                // Rebuilt when the due state holder is replaced, which happens whenever the due
                // date or the snooze key changed above, or when the activity state holder changes.
                val dueChanged = composer.changed(due) or composer.changed(activityState)
                var onDismiss = composer.rememberedValue()
                if (dueChanged || onDismiss === empty) {
                    onDismiss = StateLambda(due, activityState, 3)
                    composer.updateRememberedValue(onDismiss)
                }
                val dismiss = onDismiss as Function0<Unit>
                composer.endReplaceGroup()
                composer.startReplaceGroup(507039602)
                // changed compares the holders here, not their values, so the snooze callback is
                // rebuilt only when a holder is replaced: the interval on a threshold change, the
                // snooze on a due-date change.
                val intervalChanged = composer.changed(alarmInterval) or composer.changed(snooze)
                var onSnooze = composer.rememberedValue()
                if (intervalChanged || onSnooze === empty) {
                    onSnooze = DurationSetter(alarmInterval, snooze, alarmEnabled, 2)
                    composer.updateRememberedValue(onSnooze)
                }
                val snoozeCallback = onSnooze as Function1<Duration, Unit>
                composer.endReplaceGroup()
                // Built anew on every recomposition from current values. The two callbacks are the
                // remembered instances, so their identity stays the same between recompositions
                // unless a key above changed.
                val alarmState = AlarmState(isEnabled, snoozeValue, intervalValue, dismiss, snoozeCallback)
                composer.endReplaceGroup()
                composer.endReplaceGroup()
                alarmState
            }
            // Device branch: yields the activity's external GPS device id paired with the device
            // found for it, or null when there is no id.
            1 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                composer.startReplaceGroup(-1420675993)
                // collectAsState() without an initial value starts from the flow's current value,
                // so the activity may already be present on the first composition, or still null.
                val activityState = callComposable(composer) { service.activityStore.getState().collectAsState() }
                val activity = activityState.value as Activity?
                val deviceId = activity?.externalGPSDeviceID
                composer.startReplaceGroup(1151004506)
                // The repository lookup runs only when the device id changes, not on every
                // recomposition; a null activity or a null id stores null.
                val deviceIdChanged = composer.changed(deviceId)
                var deviceRemembered = composer.rememberedValue()
                if (deviceIdChanged || deviceRemembered === empty) {
                    val currentActivity = activityState.value as Activity?
                    val gpsDevice: GpsDevice? = if (currentActivity != null) {
                        val id = currentActivity.externalGPSDeviceID
                        if (id != null) {
                            service.gpsDevicesRepository.deviceById(id)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    // The result is stored even when null. A stored null is not Composer.Empty, so
                    // a null result is not looked up again until the device id changes.
                    composer.updateRememberedValue(gpsDevice)
                    deviceRemembered = gpsDevice
                }
                val device = deviceRemembered as GpsDevice?
                composer.endReplaceGroup()
                // raise.complete() runs on every exit: after the pair is built, in the b_2 branch, and
                // before any other Throwable is rethrown. Keep that when adding paths. An id with
                // no known device still yields Pair(id, null).
                val raise = DefaultRaise(false)
                // raise.raise(null) throws a RaiseCancellationException that carries null, and the
                // first catch turns it back into the result; any other path ends with the pair.
                val result: Any? = try {
                    val currentActivity = activityState.value as Activity?
                    val currentId = currentActivity?.externalGPSDeviceID
                    // No device id: the pair is raised as absent
                    val id = currentId ?: raise.raise(null)
                    val pair = Pair(id, device)
                    raise.complete()
                    pair
                } catch (e: RaiseCancellationException) {
                    raise.complete()
                    // raisedOrRethrow returns the raised value only when the exception belongs to
                    // this raise. Here that value is null, so result becomes null; an exception
                    // from another raise is rethrown.
                    e.raisedOrRethrow<Any?>(raise)
                } catch (e: Throwable) {
                    raise.complete()
                    // nonFatalOrThrow rethrows fatal errors, such as cancellation, at once; the
                    // following throw rethrows every other error, so nothing is swallowed.
                    e.nonFatalOrThrow()
                    throw e
                }
                // Example: an activity whose device id is "X" gives Pair("X", device or null); no
                // activity, or no device id, gives null.
                val pair = result as Pair<*, *>?
                composer.endReplaceGroup()
                pair
            }
            // Notifications branch: gathers status, due date, countdown, overdue flag, mode and
            // pending flags, notification info and whether a token is set into NotificationsState.
            2 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                composer.startReplaceGroup(1845804852)
                val presenter = service.notificationsPresenter
                composer.startReplaceGroup(1043736529)
                val activityState = callComposable(composer) { presenter.activityStore.getState().collectAsState() }
                composer.startReplaceGroup(-214715209)
                var statusRemembered = composer.rememberedValue()
                if (statusRemembered === empty) {
                    // Three derived states come from the same activity state through StateReader,
                    // each built once and then following activityState by itself.
                    statusRemembered = derivedStateOf(StateReader(activityState, 6))
                    composer.updateRememberedValue(statusRemembered)
                }
                val status = statusRemembered as State<Any?>
                var dueDateRemembered = B2_2.d(-214712677, composer, false)
                if (dueDateRemembered === empty) {
                    dueDateRemembered = derivedStateOf(StateReader(activityState, 7))
                    composer.updateRememberedValue(dueDateRemembered)
                }
                val dueDate = dueDateRemembered as State<Any?>
                var pendingRemembered = B2_2.d(-214709940, composer, false)
                if (pendingRemembered === empty) {
                    pendingRemembered = derivedStateOf(StateReader(activityState, 8))
                    composer.updateRememberedValue(pendingRemembered)
                }
                val pendingFlag = pendingRemembered as State<Any?>
                composer.endReplaceGroup()
                val dueDateValue = dueDate.value as Date?
                composer.startReplaceGroup(-214706837)
                // When the due date changes, overdue is seeded again from the activity's
                // isOverdue. Between due-date changes it keeps its last value, and the
                // OverdueEffect below receives this holder.
                val dueDateChanged = composer.changed(dueDateValue)
                var overdueRemembered = composer.rememberedValue()
                val policy = structuralEqualityPolicy<Any?>()
                if (dueDateChanged || overdueRemembered === empty) {
                    // A null activity counts as not overdue.
                    val activity = activityState.value as Activity?
                    overdueRemembered = mutableStateOf(activity != null && activity.isOverdue, policy)
                    composer.updateRememberedValue(overdueRemembered)
                }
                val overdue = overdueRemembered as MutableState<Any?>
                composer.endReplaceGroup()
                val modeState = callComposable(composer) { presenter.modeStore.state.collectAsState() }
                composer.startReplaceGroup(-214701506)
                var modeRemembered = composer.rememberedValue()
                if (modeRemembered === empty) {
                    modeRemembered = derivedStateOf(StateReader(modeState, 9))
                    composer.updateRememberedValue(modeRemembered)
                }
                val modeFlag = modeRemembered as State<Any?>
                composer.endReplaceGroup()
                val effectKey = dueDate.value as Date?
                composer.startReplaceGroup(-214698333)
                // Rebuilt when the activity holder or the overdue holder is replaced. The overdue
                // holder is replaced on each due-date change, which is also the effect's key, so a
                // rebuilt block and a relaunch happen together.
                val overdueChanged = composer.changed(activityState) or composer.changed(overdue)
                var overdueEffect = composer.rememberedValue()
                if (overdueChanged || overdueEffect === empty) {
                    overdueEffect = OverdueEffect(activityState, overdue, null)
                    composer.updateRememberedValue(overdueEffect)
                }
                composer.endReplaceGroup()
                // Relaunched only when the due date differs from the previous key.
                callComposable(composer) { LaunchedEffect(effectKey, overdueEffect as suspend CoroutineScope.() -> Unit) }
                composer.startReplaceGroup(-214691330)
                var timerModeRemembered = composer.rememberedValue()
                if (timerModeRemembered === empty) {
                    timerModeRemembered = derivedStateOf(StateReader(activityState, 10))
                    composer.updateRememberedValue(timerModeRemembered)
                }
                val timerMode = timerModeRemembered as State<Any?>
                composer.endReplaceGroup()
                val resetKey = dueDate.value as Date?
                composer.startReplaceGroup(-214688300)
                val resetChanged = composer.changed(resetKey)
                var countdownRemembered = composer.rememberedValue()
                // The countdown is cleared to null whenever the due date changes, the same reset
                // rule the alarm branch applies to its snooze.
                if (resetChanged || countdownRemembered === empty) {
                    countdownRemembered = mutableStateOf(null, policy)
                    composer.updateRememberedValue(countdownRemembered)
                }
                val countdown = countdownRemembered as MutableState<Any?>
                composer.endReplaceGroup()
                // True only when a countdown is set and the timer mode is COUNTDOWN; either value
                // null gives false. Example: a 5-minute countdown with mode COUNTDOWN gives true,
                // and the same countdown with any other mode gives false.
                val isCountdown = countdown.value as Duration? != null &&
                        timerMode.value as TimerMode? == TimerMode.COUNTDOWN
                val permissionsState = callComposable(composer) { presenter.permissionsRepository.state.collectAsState() }
                val channelsState = callComposable(composer) { presenter.channelsRepository.state.collectAsState() }
                composer.startReplaceGroup(-214677696)
                var infoSourceRemembered = composer.rememberedValue()
                if (infoSourceRemembered === empty) {
                    // The info source is derived from the presenter together with the permissions
                    // and channels states. The next derived state reads permissions together with
                    // this source, so both follow those repositories without keys.
                    infoSourceRemembered = derivedStateOf(PresenterSelector(presenter, permissionsState, channelsState, 12))
                    composer.updateRememberedValue(infoSourceRemembered)
                }
                val infoSource = infoSourceRemembered as State<Any?>
                var infoRemembered = B2_2.d(-214665348, composer, false)
                if (infoRemembered === empty) {
                    infoRemembered = derivedStateOf(StateLambda(permissionsState, infoSource))
                    composer.updateRememberedValue(infoRemembered)
                }
                val notificationInfo = infoRemembered as State<Any?>
                composer.endReplaceGroup()
                val preferencesStore = presenter.preferencesStore
                composer.startReplaceableGroup(-974818990)
                val tokenProperty = W5_2.d(preferencesStore.preferences, "userAuthToken", composer)
                composer.endReplaceGroup()
                val statusValue = status.value as ActivityStatus?
                val dueDateResult = dueDate.value as Date?
                val countdownValue = countdown.value as Duration?
                val isOverdue = overdue.value as Boolean
                val modeFlagValue = modeFlag.value as Boolean
                val pendingFlagValue = pendingFlag.value as Boolean
                // info may be null. isAuthenticated, computed right after, is true when the value
                // read through tokenProperty with the presenter's first delegated property is any
                // non-null String.
                val info = notificationInfo.value as NotificationInfo?
                val isAuthenticated =
                    tokenProperty.getValue(null, NotificationsPresenter.delegatedProperties[0]) as String? != null
                composer.startReplaceGroup(-214641515)
                // Rebuilt only when the countdown holder is replaced, which happens after a
                // due-date change.
                val countdownChanged = composer.changed(countdown)
                var onCountdownChange = composer.rememberedValue()
                if (countdownChanged || onCountdownChange === empty) {
                    onCountdownChange = StateCallback(countdown, 20)
                    composer.updateRememberedValue(onCountdownChange)
                }
                val countdownCallback = onCountdownChange as Function1<Duration?, Unit>
                composer.endReplaceGroup()
                // Holds plain values read in this composition, so each recomposition yields a new
                // NotificationsState; only the callback keeps its identity across recompositions.
                val notificationsState = NotificationsState(
                    statusValue, dueDateResult, countdownValue, isOverdue, modeFlagValue, pendingFlagValue,
                    isCountdown, info, isAuthenticated, countdownCallback
                )
                // Two closes: the first for the group opened around the presenter's state reads,
                // the second for the branch's outer group.
                composer.endReplaceGroup()
                composer.endReplaceGroup()
                notificationsState
            }
            // Motion branch: decides whether phone motion is monitored, drives sensor watchers and
            // check effects, and reports the result as MotionState.
            3 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                composer.startReplaceGroup(1965776592)
                val activityState = callComposable(composer) { service.activityStore.getState().collectAsState() }
                composer.startReplaceGroup(-195753152)
                var activeRemembered = composer.rememberedValue()
                if (activeRemembered === empty) {
                    // Whether an activity is running, derived once from the activity state.
                    activeRemembered = derivedStateOf(ActivityFlagSelector(activityState, 8))
                    composer.updateRememberedValue(activeRemembered)
                }
                val activityActive = activeRemembered as State<Any?>
                composer.endReplaceGroup()
                val motionPresenter = service.motionPresenter
                // Reading the flag here recomposes the branch when it flips, which the monitoring
                // key below depends on.
                val isActive = activityActive.value as Boolean
                composer.startReplaceGroup(1080784715)
                val settingsState = callComposable(composer) { motionPresenter.settingsSource.state.collectAsState() }
                composer.startReplaceGroup(-1464320986)
                var availableRemembered = composer.rememberedValue()
                if (availableRemembered === empty) {
                    // Availability is derived from the motion settings state and follows it
                    // without keys.
                    availableRemembered = derivedStateOf(MotionSelector(settingsState, 28))
                    composer.updateRememberedValue(availableRemembered)
                }
                val motionAvailable = availableRemembered as State<Any?>
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1464318360)
                // Monitoring is recomputed only when isActive flips; a settings change alone
                // leaves the stored value until then. Example: available and enabled with no
                // activity running gives true, and starting an activity recomputes it to false.
                val activeChanged = composer.changed(isActive)
                var monitoringRemembered = composer.rememberedValue()
                val policy = structuralEqualityPolicy<Any?>()
                if (activeChanged || monitoringRemembered === empty) {
                    // Motion is only monitored while no activity is running
                    monitoringRemembered = mutableStateOf(
                        motionAvailable.value as Boolean && (settingsState.value as MotionSettings).enabled && !isActive,
                        policy
                    )
                    composer.updateRememberedValue(monitoringRemembered)
                }
                val monitoring = monitoringRemembered as MutableState<Any?>
                composer.endReplaceGroup()
                val monitoringKey = monitoring.value as Boolean
                composer.startReplaceGroup(-1464313730)
                val monitoringChanged = composer.changed(monitoringKey)
                var idleRemembered = composer.rememberedValue()
                // Each change of monitoring resets idle to true, so every monitoring period starts
                // idle.
                if (monitoringChanged || idleRemembered === empty) {
                    idleRemembered = mutableStateOf(true, policy)
                    composer.updateRememberedValue(idleRemembered)
                }
                val sensorIdle = idleRemembered as MutableState<Any?>
                composer.endReplaceGroup()
                val monitoringValue = monitoring.value as Boolean
                val idleValue = sensorIdle.value as Boolean
                composer.startReplaceGroup(-1464310926)
                // The check goes back to MotionCheckPending whenever monitoring or idle changes
                // value, so each transition starts from a pending check.
                val stateChanged = composer.changed(monitoringValue) or composer.changed(idleValue)
                var checkRemembered = composer.rememberedValue()
                val pending = MotionCheckPending
                if (stateChanged || checkRemembered === empty) {
                    checkRemembered = mutableStateOf(pending, policy)
                    composer.updateRememberedValue(checkRemembered)
                }
                val check = checkRemembered as MutableState<Any?>
                // The sensor work below runs only when this call, given the monitoring state,
                // returns true. Otherwise no effect or watcher is in the composition, and any that
                // were running leave it and are cancelled.
                if (g_2.g(composer, false, -1464305213, monitoring) as Boolean) {
                    composer.startReplaceGroup(-1464305389)
                    var delayRemembered = composer.rememberedValue()
                    if (delayRemembered === empty) {
                        delayRemembered = derivedStateOf(MotionSelector(settingsState, 29))
                        composer.updateRememberedValue(delayRemembered)
                    }
                    val checkDelay = delayRemembered as State<Any?>
                    var thresholdRemembered = B2_2.d(-1464302059, composer, false)
                    if (thresholdRemembered === empty) {
                        // The threshold is derived once from the settings state and handed to both
                        // the delay effect and the check effect.
                        thresholdRemembered = derivedStateOf(StateReader(settingsState, 0))
                        composer.updateRememberedValue(thresholdRemembered)
                    }
                    val threshold = thresholdRemembered as State<Any?>
                    composer.endReplaceGroup()
                    // A pending check while idle waits out a delay, and a pending check while not
                    // idle waits for motion; any other check value goes to trackMotion.
                    val isPending = check.value as MotionCheck == pending
                    val sensorWatcher = SensorWatcher
                    val contextHolder = motionPresenter.contextHolder
                    if (isPending) {
                        composer.startReplaceGroup(-1464297118)
                        if (sensorIdle.value as Boolean) {
                            composer.startReplaceGroup(-1464295961)
                            // Keyed on Unit, so the delay effect starts when this branch enters
                            // composition and is not relaunched by recomposition. It is cancelled
                            // when idle turns false or the check is no longer pending.
                            val effectKey = Unit
                            composer.startReplaceGroup(-1464295310)
                            val idleChanged = composer.changed(sensorIdle)
                            var delayEffect = composer.rememberedValue()
                            if (idleChanged || delayEffect === empty) {
                                delayEffect = MotionDelayEffect(threshold, sensorIdle, null)
                                composer.updateRememberedValue(delayEffect)
                            }
                            composer.endReplaceGroup()
                            callComposable(composer) { LaunchedEffect(effectKey, delayEffect as suspend CoroutineScope.() -> Unit) }
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-1464290165)
                            val context = contextHolder.context
                            val manager = context.getSystemService("sensor") as SensorManager
                            composer.startReplaceGroup(-1464288646)
                            val idleChanged = composer.changed(sensorIdle)
                            var onMotion = composer.rememberedValue()
                            if (idleChanged || onMotion === empty) {
                                // The callback given to awaitMotion holds the idle state and is
                                // rebuilt when that holder is replaced, which happens on each
                                // monitoring change.
                                onMotion = StateReader(sensorIdle, 1)
                                composer.updateRememberedValue(onMotion)
                            }
                            val motionCallback = onMotion as Function0<Unit>
                            composer.endReplaceGroup()
                            sensorWatcher.awaitMotion(manager, motionCallback, composer, 384)
                            composer.endReplaceGroup()
                        }
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1464284677)
                        val context = contextHolder.context
                        val manager = context.getSystemService("sensor") as SensorManager
                        composer.startReplaceGroup(-1464283406)
                        val idleChanged = composer.changed(sensorIdle)
                        var onMotion = composer.rememberedValue()
                        if (idleChanged || onMotion === empty) {
                            // Same rule for trackMotion's callback: it holds the idle state and is
                            // rebuilt only when the idle holder is replaced.
                            onMotion = StateReader(sensorIdle, 2)
                            composer.updateRememberedValue(onMotion)
                        }
                        val motionCallback = onMotion as Function0<Unit>
                        composer.endReplaceGroup()
                        sensorWatcher.trackMotion(manager, motionCallback, composer, 384)
                        composer.endReplaceGroup()
                    }
                    // While not idle, a check effect runs next to the watcher. Keyed on Unit, it
                    // starts when idle turns false and stops when idle turns true again; the block
                    // is rebuilt only when the check holder is replaced.
                    if (!(sensorIdle.value as Boolean)) {
                        val effectKey = Unit
                        composer.startReplaceGroup(-1464277438)
                        val checkChanged = composer.changed(check)
                        var checkEffect = composer.rememberedValue()
                        if (checkChanged || checkEffect === empty) {
                            checkEffect = MotionCheckEffect(threshold, checkDelay, check, null)
                            composer.updateRememberedValue(checkEffect)
                        }
                        composer.endReplaceGroup()
                        callComposable(composer) { LaunchedEffect(effectKey, checkEffect as suspend CoroutineScope.() -> Unit) }
                    }
                }
                composer.endReplaceGroup()
                val available = motionAvailable.value as Boolean
                val checkValue = check.value as MotionCheck
                val monitoringResult = monitoring.value as Boolean
                val idleResult = sensorIdle.value as Boolean
                composer.startReplaceGroup(-1464242472)
                // Rebuilt when the monitoring holder is replaced, which happens whenever isActive
                // changes.
                val monitoringStateChanged = composer.changed(monitoring)
                var onMonitoringChange = composer.rememberedValue()
                if (monitoringStateChanged || onMonitoringChange === empty) {
                    onMonitoringChange = StateCallback(monitoring, 18)
                    composer.updateRememberedValue(onMonitoringChange)
                }
                val monitoringCallback = onMonitoringChange as Function1<Boolean, Unit>
                composer.endReplaceGroup()
                // Combines the current values. The monitoring callback holds the same holder that
                // this branch reads, so writes through it show up at the next recomposition.
                val motionState = MotionState(available, isActive, checkValue, monitoringResult, idleResult, monitoringCallback)
                composer.endReplaceGroup()
                composer.endReplaceGroup()
                motionState
            }
            // Tracking branch: builds six presenter actions, reads each one's state and bundles
            // them with the activity, tracking info and an event handler.
            4 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                composer.startReplaceGroup(-1574196572)
                val presenter = service.presenter
                composer.startReplaceGroup(1845431115)
                val activityState = callComposable(composer) { presenter.activityStore.getState().collectAsState() }
                val trackingState = callComposable(composer) { presenter.trackingSource.state.collectAsState() }
                val accountState = callComposable(composer) { presenter.accountStore.state.collectAsState() }
                composer.startReplaceGroup(1663157523)
                // Each action block is bound to presenter.timers and rebuilt only when the
                // presenter changes by identity; its wrapped result is read for a state further
                // down.
                val finishChanged = composer.changedInstance(presenter)
                var finishBlock = composer.rememberedValue()
                if (finishChanged || finishBlock === empty) {
                    finishBlock = SaveStatus(presenter.timers)::invoke
                    composer.updateRememberedValue(finishBlock)
                }
                composer.endReplaceGroup()
                val finishAction = y5_2.f(composer, finishBlock as suspend (Any?) -> Any?)
                composer.startReplaceGroup(1663164243)
                val extendFinishChanged = composer.changedInstance(presenter)
                var extendFinishBlock = composer.rememberedValue()
                if (extendFinishChanged || extendFinishBlock === empty) {
                    extendFinishBlock = ExtendLocalTimer(presenter.timers)::invoke
                    composer.updateRememberedValue(extendFinishBlock)
                }
                composer.endReplaceGroup()
                val extendFinishAction = y5_2.f(composer, extendFinishBlock as suspend (Any?) -> Any?)
                composer.startReplaceGroup(1663171274)
                // This block also captures activityState, so it is rebuilt when that holder is
                // replaced as well as when the presenter changes.
                val extendLocalChanged = composer.changed(activityState) or composer.changedInstance(presenter)
                var extendLocalBlock = composer.rememberedValue()
                if (extendLocalChanged || extendLocalBlock === empty) {
                    extendLocalBlock = ExtendFinishTime(presenter.timers, activityState as State<Activity?>)::invoke
                    composer.updateRememberedValue(extendLocalBlock)
                }
                composer.endReplaceGroup()
                val extendLocalAction = y5_2.f(composer, extendLocalBlock as suspend (Any?) -> Any?)
                composer.startReplaceGroup(1663212344)
                val syncChanged = composer.changedInstance(presenter)
                var syncBlock = composer.rememberedValue()
                if (syncChanged || syncBlock === empty) {
                    syncBlock = FinishTimer(presenter.timers)::invoke
                    composer.updateRememberedValue(syncBlock)
                }
                composer.endReplaceGroup()
                // Unlike the others, this block runs in a CoroutineScope and its state is read as
                // a SyncState, not an ActionState.
                val syncAction = x5_2.c(null, syncBlock as suspend CoroutineScope.() -> Unit, composer, 1)
                composer.startReplaceGroup(1663217854)
                val targetTimeChanged = composer.changedInstance(presenter)
                var targetTimeBlock = composer.rememberedValue()
                if (targetTimeChanged || targetTimeBlock === empty) {
                    targetTimeBlock = SyncCurrentActivity(presenter.timers)::invoke
                    composer.updateRememberedValue(targetTimeBlock)
                }
                composer.endReplaceGroup()
                val targetTimeAction = y5_2.f(composer, targetTimeBlock as suspend (Any?) -> Any?)
                composer.startReplaceGroup(1663224204)
                val saveStatusChanged = composer.changedInstance(presenter)
                var saveStatusBlock = composer.rememberedValue()
                if (saveStatusChanged || saveStatusBlock === empty) {
                    saveStatusBlock = SetTargetTime(presenter.timers)::invoke
                    composer.updateRememberedValue(saveStatusBlock)
                }
                composer.endReplaceGroup()
                val saveStatusAction = y5_2.f(composer, saveStatusBlock as suspend (Any?) -> Any?)
                // The scope comes from rememberCoroutineScope only when the slot read here is
                // empty; otherwise the stored value is cast and used as the scope.
                val scopeRemembered = composer.rememberedValue()
                val scope = ((if (scopeRemembered === empty) {
                    callComposable(composer) { rememberCoroutineScope() }
                } else {
                    scopeRemembered
                }) as CoroutineScope)
                // Activity and tracking info may be null. The value computed two statements down
                // is true when the account's panic button has a non-null address.
                val activity = activityState.value as Activity?
                val tracking = trackingState.value as TrackingInfo?
                val hasSubscription = (accountState.value as AccountState).panicButton.address != null
                // Each action's state is read by its position in
                // TrackingPresenter.delegatedProperties, 0 to 5 in the order the actions were
                // built above; changing the order of either one pairs states with the wrong
                // properties.
                val properties = TrackingPresenter.delegatedProperties
                val finishState = finishAction.e(null, properties[0]) as ActionState
                val extendFinishState = extendFinishAction.e(null, properties[1]) as ActionState
                val extendLocalState = extendLocalAction.e(null, properties[2]) as ActionState
                val syncState = syncAction.w(null, properties[3]) as SyncState
                val targetTimeState = targetTimeAction.e(null, properties[4]) as ActionState
                val saveStatusState = saveStatusAction.e(null, properties[5]) as ActionState
                composer.startReplaceGroup(1663252755)
                // All eight keys are joined with "or" so every changedInstance call runs. The
                // handler is rebuilt when any action, the scope or the presenter is a new object.
                val handlerChanged = composer.changedInstance(finishAction) or composer.changedInstance(extendFinishAction) or
                        composer.changedInstance(extendLocalAction) or composer.changedInstance(syncAction) or composer.changedInstance(targetTimeAction) or
                        composer.changedInstance(saveStatusAction) or composer.changedInstance(scope) or composer.changedInstance(presenter)
                var onEvent = composer.rememberedValue()
                if (handlerChanged || onEvent === empty) {
                    onEvent = TrackingEventHandler(
                        scope, finishAction, extendFinishAction, extendLocalAction, syncAction,
                        targetTimeAction, saveStatusAction, presenter
                    )
                    composer.updateRememberedValue(onEvent)
                }
                val eventCallback = onEvent as Function1<Any?, Unit>
                composer.endReplaceGroup()
                // The event callback is the remembered handler, so it keeps its identity while
                // none of its keys change.
                val state = TrackingState(
                    activity, tracking, hasSubscription, finishState, extendFinishState, extendLocalState,
                    syncState, targetTimeState, saveStatusState, eventCallback
                )
                composer.endReplaceGroup()
                composer.endReplaceGroup()
                state
            }
            // Vehicle branch: yields the activity's vehicle id paired with the matching vehicle,
            // or null when there is no id.
            5 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                composer.startReplaceGroup(-372308877)
                val activityState = callComposable(composer) { service.activityStore.getState().collectAsState() }
                val activity = activityState.value as Activity?
                val vehicleId = activity?.vehicleID
                composer.startReplaceGroup(-1733462480)
                // The vehicle lookup runs only when the activity's vehicle id changes.
                val vehicleIdChanged = composer.changed(vehicleId)
                var vehicleRemembered = composer.rememberedValue()
                if (vehicleIdChanged || vehicleRemembered === empty) {
                    val currentActivity = activityState.value as Activity?
                    vehicleRemembered = if (currentActivity != null) {
                        val id = currentActivity.vehicleID
                        if (id != null) {
                            // Example: with vehicleID 7, a list entry whose id is 7 wins. If there
                            // is none, the account's lastSelectedVehicle is used only when its id
                            // is also 7; otherwise the result is null. Entries with a null id
                            // never match.
                            val vehiclesRepository = service.vehiclesRepository
                            // The vehicle list is searched first, then the account's current vehicle
                            var vehicle = (vehiclesRepository.vehicles().value as Iterable<*>).firstOrNull {
                                val candidateId = (it as Vehicle).id
                                candidateId != null && candidateId == id
                            } as Vehicle?
                            if (vehicle == null) {
                                val userStore = vehiclesRepository.userStore
                                vehicle = (userStore.state.value as AccountState).lastSelectedVehicle
                                if (vehicle != null) {
                                    val currentId = vehicle.id
                                    if (currentId == null || currentId != id) {
                                        vehicle = null
                                    }
                                } else {
                                    vehicle = null
                                }
                            }
                            vehicle
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    composer.updateRememberedValue(vehicleRemembered)
                }
                val vehicle = vehicleRemembered as Vehicle?
                composer.endReplaceGroup()
                val raise = DefaultRaise(false)
                val result: Any? = try {
                    val currentActivity = activityState.value as Activity?
                    val currentId = currentActivity?.vehicleID
                    // No vehicle id: the pair is raised as absent
                    val id = currentId ?: raise.raise(null)
                    // Same shape as the device branch: Pair(vehicleID, vehicle or null), or null
                    // when there is no activity or no vehicle id.
                    val pair = Pair(id, vehicle)
                    raise.complete()
                    pair
                } catch (e: RaiseCancellationException) {
                    raise.complete()
                    e.raisedOrRethrow<Any?>(raise)
                } catch (e: Throwable) {
                    raise.complete()
                    e.nonFatalOrThrow()
                    throw e
                }
                val pair = result as Pair<*, *>?
                composer.endReplaceGroup()
                pair
            }
            else -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                composer.startReplaceGroup(1453012505)
                val frequencyRepository = service.trackingFrequencyRepository
                val frequencyState = callComposable(composer) { frequencyRepository.frequency.collectAsState() }
                composer.startReplaceGroup(2092366973)
                var updateRemembered = composer.rememberedValue()
                if (updateRemembered === empty) {
                    // The update state starts null and is created once per composition; the
                    // callback below receives this holder.
                    updateRemembered = mutableStateOf(null, structuralEqualityPolicy<Any?>())
                    composer.updateRememberedValue(updateRemembered)
                }
                val update: State<Any?> = updateRemembered as MutableState<Any?>
                composer.endReplaceGroup()
                val frequency = frequencyState.value as Duration
                composer.startReplaceGroup(2092370755)
                // Rebuilt when the service object or the frequency state holder is replaced.
                val frequencyChanged = composer.changedInstance(service) or composer.changed(frequencyState)
                var onFrequency = composer.rememberedValue()
                if (frequencyChanged || onFrequency === empty) {
                    onFrequency = ServiceCallback(service, frequencyState, update, 11)
                    composer.updateRememberedValue(onFrequency)
                }
                val frequencyCallback = onFrequency as DisposableEffectScope.() -> DisposableEffectResult
                composer.endReplaceGroup()
                // Keyed on the frequency value, so the previous effect is disposed and the
                // callback runs again each time the frequency changes; a rebuilt callback alone
                // does not rerun it.
                callComposable(composer) { DisposableEffect(frequency, frequencyCallback) }
                val frequencyUpdate = update.value as FrequencyUpdate?
                composer.endReplaceGroup()
                // Null until something writes the update state; the stored Location2 is returned
                // as it is.
                frequencyUpdate
            }
        }
    }
}
