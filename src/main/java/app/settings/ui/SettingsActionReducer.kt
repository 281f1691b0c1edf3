/*
 * Turns UI events into state updates for two screens, chosen by the constructor that built the
 * instance: mode 0 handles ButtonCallback settings actions and mode 1 handles TimerAction events.
 * Each event writes a load state into one delegated property, flips a stored preference flag, sets
 * a mutable state, or launches a coroutine in the stored scope. The shared fields are loosely
 * typed and cast per mode, so each field holds only the type that its mode's constructor supplies.
 * Any event that is not listed throws NoWhenBranchMatchedException.
 */
package app.settings.ui

import android.content.SharedPreferences
import app.auth.storage.PreferenceDelegate
import app.context.ActionScope
import app.coroutines.launch
import app.data.models.ActivityState
import app.loadstate.ActionIdle
import app.loadstate.ActionWithRecord
import app.loadstate.BusyResult
import app.loadstate.ConnectionDisconnected
import app.loadstate.LoadingState
import app.loadstate.SuccessResult
import app.tracking.AppTimerCleared
import app.tracking.AppTimerEvent
import app.tracking.CancelEvent
import app.settings.ui.FinishActivityAction
import app.tracking.FinishResult
import app.tracking.FinishResultCleared
import app.tracking.FlagClearedEvent
import app.tracking.FlagSetEvent
import app.tracking.ReminderTimerCleared
import app.tracking.ReminderTimerEvent
import app.tracking.ReportStepOneRepository
import app.tracking.ReportStepTwoAction
import app.tracking.ReportStepTwoRepository
import app.tracking.ResultEvent
import app.tracking.SecondTimerCleared
import app.tracking.SecondTimerEvent
import app.tracking.TimerAction
import app.tracking.TimerRepositories
import app.ui5.ComposeStateHolder
import app.util.FirebaseMessagingCache
import io.sentry.android.core.internal.util.c_2
import kotlin.NoWhenBranchMatchedException
import kotlin.properties.ReadWriteProperty
import recomposer.internal.MutableState

class SettingsActionReducer : (Any) -> Unit {
    /**
     * Set to 0 by the first constructor and 1 by the second; invoke picks the event family from
     * this value.
     */
    val mode: Int

    val scope: ActionScope

    /**
     * In mode 0, the c_2 that receives ActionWithRecord at property 1; in mode 1, the cache for
     * the second timer at property 2.
     */
    val flagDelegate: ReadWriteProperty<*, *>
    /**
     * In mode 0, the c_2 for property 3; in mode 1, the ComposeStateHolder that receives
     * BusyResult(false) or SuccessResult at property 3.
     */
    val sessionDelegate: ReadWriteProperty<*, *>
    /**
     * In mode 0, the PreferenceDelegate that stores the toggled Boolean; in mode 1, the cache for
     * finish results at property 4.
     */
    val prefsDelegate: ReadWriteProperty<*, *>

    /**
     * Written at property 2 in mode 0 and at property 0 in mode 1.
     */
    val sessionState: FirebaseMessagingCache
    /**
     * Written at property 4 in mode 0 and as the app timer at property 1 in mode 1.
     */
    val preferenceState: FirebaseMessagingCache

    /**
     * In mode 0, a MutableState set to the chosen organisation; in mode 1, the cache for the
     * reminder timer at property 5.
     */
    val stateHolder: Any
    /**
     * Dependencies that launched coroutines are built from: SettingsDependencies in mode 0 and
     * TimerRepositories in mode 1.
     */
    val actionSource: Any

    /**
     * Settings-screen constructor; it fixes mode 0, so invoke treats every event as a
     * ButtonCallback.
     */
    constructor(
        lifecycleScope: ActionScope,
        flagDelegate: c_2,
        sessionState: FirebaseMessagingCache,
        sessionDelegate: c_2,
        preferenceState: FirebaseMessagingCache,
        prefsDao: PreferenceDelegate,
        organisationsState: MutableState,
        context: SettingsDependencies
    ) : super() {
        this.mode = 0
        scope = lifecycleScope
        this.flagDelegate = flagDelegate
        this.sessionState = sessionState
        this.sessionDelegate = sessionDelegate
        this.preferenceState = preferenceState
        this.prefsDelegate = prefsDao
        stateHolder = organisationsState
        actionSource = context
    }

    /**
     * Timer-screen constructor; it fixes mode 1, and its parameter types match the casts made in
     * the mode-1 branch of invoke.
     */
    constructor(
        lifecycleScope: ActionScope,
        sessionState: FirebaseMessagingCache,
        preferenceState: FirebaseMessagingCache,
        flagDelegate: FirebaseMessagingCache,
        sessionDelegate: ComposeStateHolder,
        prefsDelegate: FirebaseMessagingCache,
        stateHolder: FirebaseMessagingCache,
        actionSource: TimerRepositories
    ) : super() {
        this.mode = 1
        scope = lifecycleScope
        this.sessionState = sessionState
        this.preferenceState = preferenceState
        this.flagDelegate = flagDelegate
        this.sessionDelegate = sessionDelegate
        this.prefsDelegate = prefsDelegate
        this.stateHolder = stateHolder
        this.actionSource = actionSource
    }

    override fun invoke(event: Any) {
        if (mode == 0) {
            val action = event as ButtonCallback
            // Indices used below: 0 is the toggle flag, 1 flagDelegate, 2 sessionState, 3
            // sessionDelegate and 4 preferenceState.
            val props = SettingsDependencies.delegatedProperties
            // Singleton actions are compared with ==, data-carrying actions with is; each matched
            // action touches only its own property, and start/clear pairs write LoadingState or
            // ConnectionDisconnected.
            if (action == ActivitiesEndpoint) {
                (flagDelegate as c_2).r(null, ActionWithRecord(Unit), props[1])
            } else if (action is ActionCallbackWithText) {
                sessionState.assign(null, LoadingState(action.text), props[2])
            } else if (action == ActionCallbackCleared) {
                sessionState.assign(null, ConnectionDisconnected, props[2])
            } else if (action == ResetPasswordAction) {
                (sessionDelegate as c_2).r(null, ActionWithRecord(Unit), props[3])
            } else if (action == CancelAction) {
                (sessionDelegate as c_2).r(null, ActionIdle, props[3])
            } else if (action == ProfileOpenAction) {
                preferenceState.assign(null, LoadingState(Unit), props[4])
            } else if (action == ProfileState) {
                preferenceState.assign(null, ConnectionDisconnected, props[4])
            } else if (action == ToggleOwner) {
                // Flips the stored flag and writes it back to the preferences
                val prefs = prefsDelegate as PreferenceDelegate
                // The stored value must be a Boolean or the cast throws; for example, a stored
                // true is written back as false.
                val toggled = !(prefs.read(null, props[0]) as Boolean)
                // apply updates the in-memory preferences at once and writes to disk in the
                // background.
                val editor = prefs.preferences.edit()
                (prefs.writer.put(editor, prefs.key, toggled) as SharedPreferences.Editor).apply()
            } else if (action is SetOrganisationAction) {
                val organisation = action.organisation
                (stateHolder as MutableState).value = organisation
            } else {
                // ClearSelectionEvent is the last accepted action; any other ButtonCallback
                // throws.
                if (action != ClearSelectionEvent) {
                    throw NoWhenBranchMatchedException()
                }
                val context = actionSource as SettingsDependencies
                // The launched block runs the deletion service once.
                scope.launch(block = ObserveNotificationsCoroutine(context))
            }
        } else {
            // Mode 1 indices: 0 is session, 1 the app timer, 2 the second timer, 3 the flag, 4 the
            // finish result and 5 the reminder timer.
            val timerAction = event as TimerAction
            if (timerAction == CancelEvent) {
                // CancelEvent starts a load that carries ActivityState.PANIC; ResultEvent clears
                // the same property.
                sessionState.assign(
                    null,
                    LoadingState(ActivityState.PANIC),
                    TimerRepositories.delegatedProperties[0]
                )
            } else if (timerAction == ResultEvent) {
                sessionState.assign(null, ConnectionDisconnected, TimerRepositories.delegatedProperties[0])
            } else if (timerAction is AppTimerEvent) {
                // The app timer keeps the event's duration until AppTimerCleared resets it.
                preferenceState.assign(null, LoadingState(timerAction.duration), TimerRepositories.delegatedProperties[1])
            } else if (timerAction == AppTimerCleared) {
                preferenceState.assign(null, ConnectionDisconnected, TimerRepositories.delegatedProperties[1])
            } else if (timerAction is SecondTimerEvent) {
                // Wraps the event's duration; SecondTimerCleared resets the same property to
                // ConnectionDisconnected.
                val duration = LoadingState(timerAction.duration)

                val props = TimerRepositories.delegatedProperties
                val prop = props[2]

                (flagDelegate as FirebaseMessagingCache).assign(null, duration, prop)
            } else if (timerAction == SecondTimerCleared) {
                (flagDelegate as FirebaseMessagingCache).assign(null, ConnectionDisconnected, TimerRepositories.delegatedProperties[2])
            } else {
                // FlagSetEvent marks property 3 busy with BusyResult(false), and FlagClearedEvent
                // sets it to SuccessResult.
                if (timerAction == FlagSetEvent) {
                    (sessionDelegate as ComposeStateHolder).assign(null, BusyResult(false), TimerRepositories.delegatedProperties[3])
                } else if (timerAction == FlagClearedEvent) {
                    (sessionDelegate as ComposeStateHolder).assign(null, SuccessResult, TimerRepositories.delegatedProperties[3])
                } else {
                    val flow = prefsDelegate as FirebaseMessagingCache
                    if (timerAction is FinishResult) {
                        // Both fields go into one Pair, so a state S with detail D is stored as
                        // LoadingState(Pair(S, D)).
                        val code = timerAction.state
                        val content = timerAction.detail

                        flow.assign(
                            null,
                            LoadingState(Pair(code, content)),
                            TimerRepositories.delegatedProperties[4]
                        )
                    } else if (timerAction == FinishResultCleared) {
                        flow.assign(null, ConnectionDisconnected, TimerRepositories.delegatedProperties[4])
                    } else {
                        val result = stateHolder as FirebaseMessagingCache
                        // The reminder timer follows the same start/clear pattern at property 5.
                        if (timerAction is ReminderTimerEvent) {
                            result.assign(
                                null,
                                LoadingState(timerAction.duration),
                                TimerRepositories.delegatedProperties[5]
                            )
                        } else if (timerAction == ReminderTimerCleared) {
                            result.assign(null, ConnectionDisconnected, TimerRepositories.delegatedProperties[5])
                        } else {
                            val action = timerAction
                            val bloc = actionSource as TimerRepositories
                            // FinishActivityAction launches step one and ReportStepTwoAction
                            // launches step two, each built from the TimerRepositories; any other
                            // TimerAction throws.
                            if (action == FinishActivityAction) {
                                scope.launch(block = ReportStepOneRepository(bloc))
                            } else {
                                if (action != ReportStepTwoAction) {
                                    throw NoWhenBranchMatchedException()
                                }
                                scope.launch(block = ReportStepTwoRepository(bloc))
                            }
                        }
                    }
                }
            }
        }
    }
}
