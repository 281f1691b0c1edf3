package app.tracking

import C0.B_2
import C0.P_2
import C0.e_2
import C0.i0_2
import C0.j0_2
import C0.l1_2
import C0.m_2
import C0.q_2
import P3.a_2
import P3.b_2
import android.hardware.SensorManager
import app.actions.ActionState
import app.activity.SyncState
import app.activity.ActivitySelector
import app.activity.AlarmDueSelector
import app.alarm.AlarmEnabledEffect
import app.alarm.AlarmState
import app.alarm.AlarmStatusEffect
import app.callbacks.StateCallback
import app.derived.PresenterSelector
import app.events.TrackingEventHandler
import app.home.ActivityFlagSelector
import app.models.AccountState
import app.models.Activity
import app.models.ActivityStatus
import app.models.FrequencyUpdate
import app.data.models.GpsDevice
import app.models.MotionSettings
import app.models.NotificationInfo
import app.models.TimerMode
import app.models.TrackingInfo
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
import app.repositories.StateStore
import app.state.ServiceCallback
import app.state.StateLambda
import app.timer.DurationSetter
import com.belvitra.tracking.TrackingService
import com.google.android.gms.internal.play_billing.a0_2
import java.util.Date
import jc.f_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import app.ui4.g_2
import app.ui5.L5_2
import app.ui5.V5_2
import app.ui5.W5_2
import app.ui5.r7_2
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

    /**
     * Produces one state per index: 0 AlarmState, 1 a pair of GPS device id and device, 2
     * NotificationsState, 3 MotionState, 4 TrackingState, 5 a pair of vehicle id and vehicle, any
     * other index FrequencyUpdate?. p1 must be a q_2 and p2 a Number, or the casts throw
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Every held value follows one pattern: read with P(), then built and stored with j0()
        // when the read is identical (===) to `empty` or a listed key check is true.
        val empty = m_2.a
        val service = this.service
        return when (index) {
            0 -> {
                val composer = p1 as q_2
                (p2 as Number).toInt()
                composer.Z(1633646479)
                val alarmPresenter = service.alarmPresenter
                var enabledRemembered = g_2.f(-1665648856, 506974689, composer)
                val policy = j0_2.e
                // The alarm flag is read from the account only when the slot is still `empty`.
                // Later account changes do not reseed it here, because no key check guards this
                // rebuild.
                if (enabledRemembered === empty) {
                    val accountStore = alarmPresenter.accountStore
                    enabledRemembered = e_2.C((accountStore.state().value as AccountState).isAlarmEnabled, policy)
                    composer.j0(enabledRemembered)
                }
                val alarmEnabled = enabledRemembered as i0_2
                composer.q(false)
                val enabled = alarmEnabled.value as Boolean
                composer.Z(506978138)
                // The effect is rebuilt when alarmPresenter changes. It is passed to P_2.d
                // together with the current enabled flag.
                val presenterChanged = composer.h(alarmPresenter)
                var enabledEffect = composer.P()
                if (presenterChanged || enabledEffect === empty) {
                    enabledEffect = AlarmEnabledEffect(alarmPresenter, alarmEnabled, null)
                    composer.j0(enabledEffect)
                }
                composer.q(false)
                P_2.d(composer, enabled, enabledEffect as Function2<f_2, Continuation<Unit>, Any?>)
                val activityState = e_2.o((alarmPresenter.activityStore as StateStore).state(), null, null, composer, 48, 2)
                composer.Z(506985001)
                var statusRemembered = composer.P()
                if (statusRemembered === empty) {
                    // The selector is built once and given the activityState holder rather than a
                    // snapshot of its value.
                    statusRemembered = e_2.u(ActivitySelector(activityState, 9))
                    composer.j0(statusRemembered)
                }
                val status = statusRemembered as l1_2
                composer.q(false)
                val statusValue = status.value as ActivityStatus?
                composer.Z(506987905)
                var statusEffect = composer.P()
                if (statusEffect === empty) {
                    // Built once. It holds the status and alarm-enabled holders themselves, so it
                    // needs no key.
                    statusEffect = AlarmStatusEffect(status, alarmEnabled, null)
                    composer.j0(statusEffect)
                }
                composer.q(false)
                P_2.d(composer, statusValue, statusEffect as Function2<f_2, Continuation<Unit>, Any?>)
                composer.Z(506997165)
                var dueDateRemembered = composer.P()
                if (dueDateRemembered === empty) {
                    dueDateRemembered = e_2.u(ActivitySelector(activityState, 10))
                    composer.j0(dueDateRemembered)
                }
                val dueDate = dueDateRemembered as l1_2
                composer.q(false)
                val dueDateValue = dueDate.value as Date?
                composer.Z(507000422)
                // Snooze goes back to null each time the due date changes, so a new due date drops
                // an earlier snooze.
                val dueDateChanged = composer.f(dueDateValue)
                var snoozeRemembered = composer.P()
                if (dueDateChanged || snoozeRemembered === empty) {
                    snoozeRemembered = e_2.C(null, policy)
                    composer.j0(snoozeRemembered)
                }
                val snooze = snoozeRemembered as i0_2
                composer.q(false)
                val activity = activityState.value as Activity?
                val alarmSettings = activity?.alarmSettings
                composer.Z(507002857)
                // The interval is rebuilt from alarmIntervalMinutes whenever alarmSettings
                // changes. For example, 15 gives a 15-minute Duration.
                val settingsChanged = composer.f(alarmSettings)
                var intervalRemembered = composer.P()
                if (settingsChanged || intervalRemembered === empty) {
                    val currentActivity = activityState.value as Activity?
                    // Falls back to ten minutes while no activity is known
                    val interval = if (currentActivity != null) {
                        currentActivity.alarmIntervalMinutes.toDuration(DurationUnit.MINUTES)
                    } else {
                        10.toDuration(DurationUnit.MINUTES)
                    }
                    intervalRemembered = e_2.C(interval, policy)
                    composer.j0(intervalRemembered)
                }
                val alarmInterval = intervalRemembered as i0_2
                composer.q(false)
                val dueDateKey = dueDate.value as Date?
                val snoozeKey = snooze.value as Duration?
                composer.Z(507007873)
                // The due selector is rebuilt when either the due date or the snooze changes.
                // `or`, not `||`, runs both f calls on every pass.
                val keysChanged = composer.f(dueDateKey) or composer.f(snoozeKey)
                var dueRemembered = composer.P()
                if (keysChanged || dueRemembered === empty) {
                    dueRemembered = e_2.u(AlarmDueSelector(alarmEnabled, alarmInterval, activityState, 1))
                    composer.j0(dueRemembered)
                }
                val due = dueRemembered as l1_2
                composer.q(false)
                val isEnabled = alarmEnabled.value as Boolean
                val snoozeValue = snooze.value as Duration?
                val intervalValue = alarmInterval.value as Duration
                composer.Z(507032608)
                val dueChanged = composer.f(due) or composer.f(activityState)
                var onDismiss = composer.P()
                if (dueChanged || onDismiss === empty) {
                    onDismiss = StateLambda(due, activityState, 3)
                    composer.j0(onDismiss)
                }
                val dismiss = onDismiss as Function0<Unit>
                composer.q(false)
                composer.Z(507039602)
                // The snooze setter also holds alarmEnabled, but only the interval and snooze
                // holders are keys for rebuilding it.
                val intervalChanged = composer.f(alarmInterval) or composer.f(snooze)
                var onSnooze = composer.P()
                if (intervalChanged || onSnooze === empty) {
                    onSnooze = DurationSetter(alarmInterval, snooze, alarmEnabled, 2)
                    composer.j0(onSnooze)
                }
                val snoozeCallback = onSnooze as Function1<Duration, Unit>
                composer.q(false)
                // Dismiss and snooze callbacks are carried with the values they act on, so callers
                // need no access to the holders.
                val alarmState = AlarmState(isEnabled, snoozeValue, intervalValue, dismiss, snoozeCallback)
                composer.q(false)
                composer.q(false)
                alarmState
            }
            1 -> {
                val composer = p1 as q_2
                (p2 as Number).toInt()
                composer.Z(-1420675993)
                val activityState = e_2.p((service.activityStore as StateStore).state(), composer)
                val activity = activityState.value as Activity?
                val deviceId = activity?.gpsDeviceId
                composer.Z(1151004506)
                // The device is looked up again only when the activity's gpsDeviceId changes. A
                // repository update for the same id is not seen until the id changes.
                val deviceIdChanged = composer.f(deviceId)
                var deviceRemembered = composer.P()
                if (deviceIdChanged || deviceRemembered === empty) {
                    val currentActivity = activityState.value as Activity?
                    val gpsDevice: GpsDevice? = if (currentActivity != null) {
                        val id = currentActivity.gpsDeviceId
                        if (id != null) {
                            service.gpsDevicesRepository.deviceById(id)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    // The result is stored before it is assigned, so a null lookup is stored too.
                    // A stored null is not `empty`, so a missing device is not retried while the
                    // id stays the same.
                    composer.j0(gpsDevice)
                    deviceRemembered = gpsDevice
                }
                val device = deviceRemembered as GpsDevice?
                composer.q(false)
                // raise.c() runs on every exit: after the pair is built, in the b_2 branch, and
                // before any other Throwable is rethrown. Keep that when adding paths. An id with
                // no known device still yields Pair(id, null).
                val raise = a_2()
                val result: Any? = try {
                    val currentActivity = activityState.value as Activity?
                    val currentId = currentActivity?.gpsDeviceId
                    // No device id: the pair is raised as absent
                    val id = currentId ?: raise.a(null)
                    val pair = Pair(id, device)
                    raise.c()
                    pair
                } catch (e: b_2) {
                    raise.c()
                    V5_2.b(e, raise)
                } catch (e: Throwable) {
                    raise.c()
                    L5_2.a(e)
                    throw e
                }
                val pair = result as Pair<*, *>?
                composer.q(false)
                pair
            }
            2 -> {
                val composer = p1 as q_2
                (p2 as Number).toInt()
                composer.Z(1845804852)
                val presenter = service.notificationsPresenter
                composer.Z(1043736529)
                val activityState = e_2.p((presenter.activityStore as StateStore).state(), composer)
                composer.Z(-214715209)
                var statusRemembered = composer.P()
                if (statusRemembered === empty) {
                    statusRemembered = e_2.u(StateReader(activityState, 6))
                    composer.j0(statusRemembered)
                }
                val status = statusRemembered as l1_2
                var dueDateRemembered = B2_2.d(-214712677, composer, false)
                if (dueDateRemembered === empty) {
                    dueDateRemembered = e_2.u(StateReader(activityState, 7))
                    composer.j0(dueDateRemembered)
                }
                val dueDate = dueDateRemembered as l1_2
                var pendingRemembered = B2_2.d(-214709940, composer, false)
                if (pendingRemembered === empty) {
                    pendingRemembered = e_2.u(StateReader(activityState, 8))
                    composer.j0(pendingRemembered)
                }
                val pendingFlag = pendingRemembered as l1_2
                composer.q(false)
                val dueDateValue = dueDate.value as Date?
                composer.Z(-214706837)
                val dueDateChanged = composer.f(dueDateValue)
                var overdueRemembered = composer.P()
                val policy = j0_2.e
                // Overdue is seeded from activity.isOverdue(), or false with no activity, and
                // reseeded each time the due date changes.
                if (dueDateChanged || overdueRemembered === empty) {
                    val activity = activityState.value as Activity?
                    overdueRemembered = e_2.C(activity != null && activity.isOverdue(), policy)
                    composer.j0(overdueRemembered)
                }
                val overdue = overdueRemembered as i0_2
                composer.q(false)
                val modeState = e_2.p((presenter.modeStore as StateStore).state(), composer)
                composer.Z(-214701506)
                var modeRemembered = composer.P()
                if (modeRemembered === empty) {
                    modeRemembered = e_2.u(StateReader(modeState, 9))
                    composer.j0(modeRemembered)
                }
                val modeFlag = modeRemembered as l1_2
                composer.q(false)
                val effectKey = dueDate.value as Date?
                composer.Z(-214698333)
                val overdueChanged = composer.f(activityState) or composer.f(overdue)
                var overdueEffect = composer.P()
                if (overdueChanged || overdueEffect === empty) {
                    overdueEffect = OverdueEffect(activityState, overdue, null)
                    composer.j0(overdueEffect)
                }
                composer.q(false)
                P_2.d(composer, effectKey, overdueEffect as Function2<f_2, Continuation<Unit>, Any?>)
                composer.Z(-214691330)
                var timerModeRemembered = composer.P()
                if (timerModeRemembered === empty) {
                    timerModeRemembered = e_2.u(StateReader(activityState, 10))
                    composer.j0(timerModeRemembered)
                }
                val timerMode = timerModeRemembered as l1_2
                composer.q(false)
                val resetKey = dueDate.value as Date?
                composer.Z(-214688300)
                val resetChanged = composer.f(resetKey)
                var countdownRemembered = composer.P()
                // The countdown goes back to null on every due-date change.
                if (resetChanged || countdownRemembered === empty) {
                    countdownRemembered = e_2.C(null, policy)
                    composer.j0(countdownRemembered)
                }
                val countdown = countdownRemembered as i0_2
                composer.q(false)
                // `as` binds tighter than `!=`, so this tests the cast value for null. The result
                // is true only with a countdown set and mode COUNTDOWN. A 5-minute countdown in
                // any other mode gives false.
                val isCountdown = countdown.value as Duration? != null &&
                        timerMode.value as TimerMode? == TimerMode.COUNTDOWN
                val permissionsState = e_2.p(presenter.permissionsRepository.state, composer)
                val channelsState = e_2.p(presenter.channelsRepository.state, composer)
                composer.Z(-214677696)
                var infoSourceRemembered = composer.P()
                if (infoSourceRemembered === empty) {
                    infoSourceRemembered = e_2.u(PresenterSelector(presenter, permissionsState, channelsState, 12))
                    composer.j0(infoSourceRemembered)
                }
                val infoSource = infoSourceRemembered as l1_2
                var infoRemembered = B2_2.d(-214665348, composer, false)
                if (infoRemembered === empty) {
                    infoRemembered = e_2.u(StateLambda(permissionsState, infoSource))
                    composer.j0(infoRemembered)
                }
                val notificationInfo = infoRemembered as l1_2
                composer.q(false)
                val preferencesStore = presenter.preferencesStore
                composer.a0(-974818990)
                // The "userAuthToken" key must match the key under which the token is stored in
                // these preferences.
                val tokenProperty = W5_2.d(preferencesStore.preferences, "userAuthToken", composer)
                composer.q(false)
                val statusValue = status.value as ActivityStatus?
                val dueDateResult = dueDate.value as Date?
                val countdownValue = countdown.value as Duration?
                val isOverdue = overdue.value as Boolean
                val modeFlagValue = modeFlag.value as Boolean
                val pendingFlagValue = pendingFlag.value as Boolean
                val info = notificationInfo.value as NotificationInfo?
                val isAuthenticated =
                    tokenProperty.getValue(null, NotificationsPresenter.delegatedProperties[0]) as String? != null
                composer.Z(-214641515)
                val countdownChanged = composer.f(countdown)
                var onCountdownChange = composer.P()
                if (countdownChanged || onCountdownChange === empty) {
                    // Rebuilt only when the countdown holder changes, not when its value does.
                    onCountdownChange = StateCallback(countdown, 20)
                    composer.j0(onCountdownChange)
                }
                val countdownCallback = onCountdownChange as Function1<Duration?, Unit>
                composer.q(false)
                val notificationsState = NotificationsState(
                    statusValue, dueDateResult, countdownValue, isOverdue, modeFlagValue, pendingFlagValue,
                    isCountdown, info, isAuthenticated, countdownCallback
                )
                composer.q(false)
                composer.q(false)
                notificationsState
            }
            3 -> {
                val composer = p1 as q_2
                (p2 as Number).toInt()
                composer.Z(1965776592)
                val activityState = e_2.p((service.activityStore as StateStore).state(), composer)
                composer.Z(-195753152)
                var activeRemembered = composer.P()
                if (activeRemembered === empty) {
                    activeRemembered = e_2.u(ActivityFlagSelector(activityState, 8))
                    composer.j0(activeRemembered)
                }
                // The running flag comes from activityState through selector tag 8 and is built
                // once.
                val activityActive = activeRemembered as l1_2
                composer.q(false)
                val motionPresenter = service.motionPresenter
                val isActive = activityActive.value as Boolean
                composer.Z(1080784715)
                val settingsState = e_2.p(motionPresenter.settingsSource.state, composer)
                composer.Z(-1464320986)
                var availableRemembered = composer.P()
                if (availableRemembered === empty) {
                    availableRemembered = e_2.u(MotionSelector(settingsState, 28))
                    composer.j0(availableRemembered)
                }
                val motionAvailable = availableRemembered as l1_2
                composer.q(false)
                composer.Z(-1464318360)
                // Monitoring is seeded from availability, the enabled setting and !isActive. It is
                // reseeded only when isActive changes, so toggling the setting while isActive
                // stays the same leaves the held value as it is.
                val activeChanged = composer.g(isActive)
                var monitoringRemembered = composer.P()
                val policy = j0_2.e
                if (activeChanged || monitoringRemembered === empty) {
                    // Motion is only monitored while no activity is running
                    monitoringRemembered = e_2.C(
                        motionAvailable.value as Boolean && (settingsState.value as MotionSettings).enabled && !isActive,
                        policy
                    )
                    composer.j0(monitoringRemembered)
                }
                val monitoring = monitoringRemembered as i0_2
                composer.q(false)
                val monitoringKey = monitoring.value as Boolean
                composer.Z(-1464313730)
                val monitoringChanged = composer.g(monitoringKey)
                var idleRemembered = composer.P()
                // sensorIdle goes back to true every time monitoring flips. For example, true to
                // false to true starts from an idle sensor again.
                if (monitoringChanged || idleRemembered === empty) {
                    idleRemembered = e_2.C(true, policy)
                    composer.j0(idleRemembered)
                }
                val sensorIdle = idleRemembered as i0_2
                composer.q(false)
                val monitoringValue = monitoring.value as Boolean
                val idleValue = sensorIdle.value as Boolean
                composer.Z(-1464310926)
                // The check goes back to MotionCheckPending whenever monitoring or sensorIdle
                // changes. `or` runs both g calls every time.
                val stateChanged = composer.g(monitoringValue) or composer.g(idleValue)
                var checkRemembered = composer.P()
                val pending = MotionCheckPending
                if (stateChanged || checkRemembered === empty) {
                    checkRemembered = e_2.C(pending, policy)
                    composer.j0(checkRemembered)
                }
                val check = checkRemembered as i0_2
                if (g_2.g(composer, false, -1464305213, monitoring) as Boolean) {
                    composer.Z(-1464305389)
                    var delayRemembered = composer.P()
                    if (delayRemembered === empty) {
                        delayRemembered = e_2.u(MotionSelector(settingsState, 29))
                        composer.j0(delayRemembered)
                    }
                    val checkDelay = delayRemembered as l1_2
                    var thresholdRemembered = B2_2.d(-1464302059, composer, false)
                    if (thresholdRemembered === empty) {
                        thresholdRemembered = e_2.u(StateReader(settingsState, 0))
                        composer.j0(thresholdRemembered)
                    }
                    val threshold = thresholdRemembered as l1_2
                    composer.q(false)
                    // Compared by equality with MotionCheckPending, the same value the check is
                    // reset to above.
                    val isPending = check.value as MotionCheck == pending
                    val sensorWatcher = SensorWatcher
                    val contextHolder = motionPresenter.contextHolder
                    // There are three cases. Pending and idle builds a MotionDelayEffect on
                    // threshold and sensorIdle. Pending and not idle calls awaitMotion. Not
                    // pending calls trackMotion. The first two each pass sensorIdle to their own
                    // StateReader tag (1 or 2).
                    if (isPending) {
                        composer.Z(-1464297118)
                        if (sensorIdle.value as Boolean) {
                            composer.Z(-1464295961)
                            val effectKey = Unit
                            composer.Z(-1464295310)
                            val idleChanged = composer.f(sensorIdle)
                            var delayEffect = composer.P()
                            if (idleChanged || delayEffect === empty) {
                                delayEffect = MotionDelayEffect(threshold, sensorIdle, null)
                                composer.j0(delayEffect)
                            }
                            composer.q(false)
                            P_2.d(composer, effectKey, delayEffect as Function2<f_2, Continuation<Unit>, Any?>)
                            composer.q(false)
                        } else {
                            composer.Z(-1464290165)
                            val context = contextHolder.context
                            // "sensor" is the value of Context.SENSOR_SERVICE, so the cast to
                            // SensorManager holds for an Android context.
                            val manager = context.getSystemService("sensor") as SensorManager
                            composer.Z(-1464288646)
                            val idleChanged = composer.f(sensorIdle)
                            var onMotion = composer.P()
                            if (idleChanged || onMotion === empty) {
                                onMotion = StateReader(sensorIdle, 1)
                                composer.j0(onMotion)
                            }
                            val motionCallback = onMotion as Function0<Unit>
                            composer.q(false)
                            sensorWatcher.awaitMotion(manager, motionCallback, composer, 384)
                            composer.q(false)
                        }
                        composer.q(false)
                    } else {
                        composer.Z(-1464284677)
                        val context = contextHolder.context
                        val manager = context.getSystemService("sensor") as SensorManager
                        composer.Z(-1464283406)
                        val idleChanged = composer.f(sensorIdle)
                        var onMotion = composer.P()
                        if (idleChanged || onMotion === empty) {
                            onMotion = StateReader(sensorIdle, 2)
                            composer.j0(onMotion)
                        }
                        val motionCallback = onMotion as Function0<Unit>
                        composer.q(false)
                        sensorWatcher.trackMotion(manager, motionCallback, composer, 384)
                        composer.q(false)
                    }
                    // This is not inside the pending test, so a MotionCheckEffect is set up
                    // whenever the sensor is not idle, whether the check is pending or not.
                    if (!(sensorIdle.value as Boolean)) {
                        val effectKey = Unit
                        composer.Z(-1464277438)
                        val checkChanged = composer.f(check)
                        var checkEffect = composer.P()
                        if (checkChanged || checkEffect === empty) {
                            checkEffect = MotionCheckEffect(threshold, checkDelay, check, null)
                            composer.j0(checkEffect)
                        }
                        composer.q(false)
                        P_2.d(composer, effectKey, checkEffect as Function2<f_2, Continuation<Unit>, Any?>)
                    }
                }
                composer.q(false)
                val available = motionAvailable.value as Boolean
                val checkValue = check.value as MotionCheck
                val monitoringResult = monitoring.value as Boolean
                val idleResult = sensorIdle.value as Boolean
                composer.Z(-1464242472)
                val monitoringStateChanged = composer.f(monitoring)
                var onMonitoringChange = composer.P()
                if (monitoringStateChanged || onMonitoringChange === empty) {
                    // Rebuilt only when the monitoring holder changes.
                    onMonitoringChange = StateCallback(monitoring, 18)
                    composer.j0(onMonitoringChange)
                }
                val monitoringCallback = onMonitoringChange as Function1<Boolean, Unit>
                composer.q(false)
                val motionState = MotionState(available, isActive, checkValue, monitoringResult, idleResult, monitoringCallback)
                composer.q(false)
                composer.q(false)
                motionState
            }
            4 -> {
                val composer = p1 as q_2
                (p2 as Number).toInt()
                composer.Z(-1574196572)
                val presenter = service.presenter
                composer.Z(1845431115)
                val activityState = e_2.p((presenter.activityStore as StateStore).state(), composer)
                val trackingState = e_2.p(presenter.trackingSource.state, composer)
                val accountState = e_2.p(presenter.accountStore.state(), composer)
                composer.Z(1663157523)
                val finishChanged = composer.h(presenter)
                var finishBlock = composer.P()
                if (finishChanged || finishBlock === empty) {
                    finishBlock = FinishTimer(presenter, null)
                    composer.j0(finishBlock)
                }
                composer.q(false)
                val finishAction = y5_2.f(composer, finishBlock as Function2<f_2, Continuation<Unit>, Any?>)
                composer.Z(1663164243)
                val extendFinishChanged = composer.h(presenter)
                var extendFinishBlock = composer.P()
                if (extendFinishChanged || extendFinishBlock === empty) {
                    extendFinishBlock = ExtendFinishTime(presenter, null)
                    composer.j0(extendFinishBlock)
                }
                composer.q(false)
                val extendFinishAction = y5_2.f(composer, extendFinishBlock as Function2<f_2, Continuation<Unit>, Any?>)
                composer.Z(1663171274)
                // Unlike the other action blocks, ExtendLocalTimer also holds activityState, so a
                // change of that holder rebuilds it as well.
                val extendLocalChanged = composer.f(activityState) or composer.h(presenter)
                var extendLocalBlock = composer.P()
                if (extendLocalChanged || extendLocalBlock === empty) {
                    extendLocalBlock = ExtendLocalTimer(presenter, activityState, null)
                    composer.j0(extendLocalBlock)
                }
                composer.q(false)
                val extendLocalAction = y5_2.f(composer, extendLocalBlock as Function2<f_2, Continuation<Unit>, Any?>)
                composer.Z(1663212344)
                val syncChanged = composer.h(presenter)
                var syncBlock = composer.P()
                if (syncChanged || syncBlock === empty) {
                    syncBlock = SyncCurrentActivity(presenter, null)
                    composer.j0(syncBlock)
                }
                composer.q(false)
                // Sync is the only action built with x5_2.c, and its state is read with w and cast
                // to SyncState, not ActionState.
                val syncAction = x5_2.c(null, syncBlock as Function2<f_2, Continuation<Unit>, Any?>, composer, 1)
                composer.Z(1663217854)
                val targetTimeChanged = composer.h(presenter)
                var targetTimeBlock = composer.P()
                if (targetTimeChanged || targetTimeBlock === empty) {
                    targetTimeBlock = SetTargetTime(presenter, null)
                    composer.j0(targetTimeBlock)
                }
                composer.q(false)
                val targetTimeAction = y5_2.f(composer, targetTimeBlock as Function2<f_2, Continuation<Unit>, Any?>)
                composer.Z(1663224204)
                val saveStatusChanged = composer.h(presenter)
                var saveStatusBlock = composer.P()
                if (saveStatusChanged || saveStatusBlock === empty) {
                    saveStatusBlock = SaveStatus(presenter, null)
                    composer.j0(saveStatusBlock)
                }
                composer.q(false)
                val saveStatusAction = y5_2.f(composer, saveStatusBlock as Function2<f_2, Continuation<Unit>, Any?>)
                val scopeRemembered = composer.P()
                val scope = ((if (scopeRemembered === empty) {
                    a0_2.c(P_2.g(EmptyCoroutineContext, composer), composer)
                } else {
                    scopeRemembered
                }) as B_2).d
                val activity = activityState.value as Activity?
                val tracking = trackingState.value as TrackingInfo?
                val hasSubscription = r7_2.a((accountState.value as AccountState).subscription) != null
                // delegatedProperties indices 0 to 5 must follow this order: finish, extend
                // finish, extend local, sync, target time, save status. A shifted index reads a
                // property under the wrong metadata.
                val properties = TrackingPresenter.delegatedProperties
                val finishState = finishAction.e(null, properties[0]) as ActionState
                val extendFinishState = extendFinishAction.e(null, properties[1]) as ActionState
                val extendLocalState = extendLocalAction.e(null, properties[2]) as ActionState
                val syncState = syncAction.w(null, properties[3]) as SyncState
                val targetTimeState = targetTimeAction.e(null, properties[4]) as ActionState
                val saveStatusState = saveStatusAction.e(null, properties[5]) as ActionState
                composer.Z(1663252755)
                // The handler captures every action, the scope and the presenter, so a change to
                // any one rebuilds it. `or` makes all eight h calls run on every pass.
                val handlerChanged = composer.h(finishAction) or composer.h(extendFinishAction) or
                        composer.h(extendLocalAction) or composer.h(syncAction) or composer.h(targetTimeAction) or
                        composer.h(saveStatusAction) or composer.h(scope) or composer.h(presenter)
                var onEvent = composer.P()
                if (handlerChanged || onEvent === empty) {
                    onEvent = TrackingEventHandler(
                        scope, finishAction, extendFinishAction, extendLocalAction, syncAction,
                        targetTimeAction, saveStatusAction, presenter
                    )
                    composer.j0(onEvent)
                }
                val eventCallback = onEvent as Function1<Any?, Unit>
                composer.q(false)
                val state = TrackingState(
                    activity, tracking, hasSubscription, finishState, extendFinishState, extendLocalState,
                    syncState, targetTimeState, saveStatusState, eventCallback
                )
                composer.q(false)
                composer.q(false)
                state
            }
            5 -> {
                val composer = p1 as q_2
                (p2 as Number).toInt()
                composer.Z(-372308877)
                val activityState = e_2.p((service.activityStore as StateStore).state(), composer)
                val activity = activityState.value as Activity?
                val vehicleId = activity?.vehicleId
                composer.Z(-1733462480)
                // The vehicle is resolved again only when the activity's vehicleId changes.
                // Between changes the stored result, including a stored null, is reused, so
                // repository updates under the same id are not picked up here.
                val vehicleIdChanged = composer.f(vehicleId)
                var vehicleRemembered = composer.P()
                if (vehicleIdChanged || vehicleRemembered === empty) {
                    val currentActivity = activityState.value as Activity?
                    vehicleRemembered = if (currentActivity != null) {
                        val id = currentActivity.vehicleId
                        if (id != null) {
                            val vehiclesRepository = service.vehiclesRepository
                            // The vehicle list is searched first, then the account's current vehicle
                            var vehicle = (vehiclesRepository.vehicles().value as Iterable<*>).firstOrNull {
                                val candidateId = (it as Vehicle).id
                                candidateId != null && candidateId == id
                            } as Vehicle?
                            if (vehicle == null) {
                                val userStore = vehiclesRepository.userStore
                                vehicle = (userStore.state().value as AccountState).currentVehicle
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
                    composer.j0(vehicleRemembered)
                }
                val vehicle = vehicleRemembered as Vehicle?
                composer.q(false)
                val raise = a_2()
                val result: Any? = try {
                    val currentActivity = activityState.value as Activity?
                    val currentId = currentActivity?.vehicleId
                    // No vehicle id: the pair is raised as absent
                    val id = currentId ?: raise.a(null)
                    // As with the GPS pair, a set id with no matching vehicle still yields
                    // Pair(id, null).
                    val pair = Pair(id, vehicle)
                    raise.c()
                    pair
                } catch (e: b_2) {
                    raise.c()
                    V5_2.b(e, raise)
                } catch (e: Throwable) {
                    raise.c()
                    L5_2.a(e)
                    throw e
                }
                val pair = result as Pair<*, *>?
                composer.q(false)
                pair
            }
            else -> {
                val composer = p1 as q_2
                (p2 as Number).toInt()
                // Any index outside 0 to 5 lands here, for example 6 or -1.
                composer.Z(1453012505)
                val frequencyRepository = service.trackingFrequencyRepository
                val frequencyState = e_2.p(frequencyRepository.frequency, composer)
                composer.Z(2092366973)
                var updateRemembered = composer.P()
                if (updateRemembered === empty) {
                    // The update holder is built once and not keyed, so it survives frequency
                    // changes. It is null until ServiceCallback, which is given this holder,
                    // stores a value.
                    updateRemembered = e_2.C(null, j0_2.e)
                    composer.j0(updateRemembered)
                }
                val update: l1_2 = updateRemembered as i0_2
                composer.q(false)
                val frequency = frequencyState.value as Duration
                composer.Z(2092370755)
                // The callback is rebuilt when the service or the frequencyState holder changes.
                val frequencyChanged = composer.h(service) or composer.f(frequencyState)
                var onFrequency = composer.P()
                if (frequencyChanged || onFrequency === empty) {
                    onFrequency = ServiceCallback(service, frequencyState, update, 11)
                    composer.j0(onFrequency)
                }
                val frequencyCallback = onFrequency as Function1<Any?, Any?>
                composer.q(false)
                P_2.b(frequency, frequencyCallback, composer)
                // null until an update has been stored.
                val frequencyUpdate = update.value as FrequencyUpdate?
                composer.q(false)
                frequencyUpdate
            }
        }
    }
}
