/*
 * Provides one no-argument callback type whose branch number, fixed at construction, picks one of
 * many small actions on a single shared MutableState. Depending on the branch, it stores false,
 * true or null, passes the holder to a TrackingScreenContent3 flag setter, calls perform with a
 * fixed event on the held TrackingState or ReminderState, or reads a derived value. Branches that
 * cast expect the held value to have that exact type and throw ClassCastException otherwise.
 * Branches that only act return Unit.
 */
package app.tracking.ui

import androidx.compose.runtime.MutableState
import app.data.models.GpsDevice
import app.data.models.PhoneMotionSettings
import app.reminder.ReminderState
import app.tracking.CancelEvent
import app.tracking.ExtendEvent
import app.tracking.ExtendLocalEvent
import app.tracking.FinishEvent
import app.tracking.ResultEvent
import app.tracking.SaveStatusEvent
import app.tracking.SetTargetTimeEvent
import app.tracking.SyncEvent
import app.tracking.TrackingState
import app.reminder.ReminderDismissEvent
import app.reminder.ReminderSnoozeEvent
import kotlin.time.DurationUnit
import kotlin.time.toDuration

// One class serves several state callbacks; branch selects which one runs.
internal class StateResetAction(private val stateHolder: MutableState<Any?>, private val branch: Int) : () -> Any? {
    /**
     * Reading branches return other values: 2 gives a String or null, 12, 17 and 28 give a
     * Boolean, and the fallback gives a Duration.
     */
    override fun invoke(): Any? {
        val state = stateHolder
        when (branch) {
            0 -> {
                // Branches 0, 1, 5, 13, 20, 22 and 23 all store false and behave the same way;
                // they differ only in their branch number.
                state.value = false
                return Unit
            }
            1 -> {
                state.value = false
                return Unit
            }
            // If currentActivity has a null activityType and otherActivityTypeName "Kayak", the
            // result is "Kayak". Otherwise, or when currentActivity is null, the result is the
            // name of currentActivityType, or null if that is null too.
            2 -> {
                // The custom name is used only when no predefined type is set
                return (state.value as TrackingState).currentActivity
                    ?.takeIf { it.activityType == null && it.otherActivityTypeName != null }
                    ?.otherActivityTypeName
                    ?: (state.value as TrackingState).currentActivityType?.name
            }
            3 -> {
                // Branches 3, 4 and 24 all call setThirdFlag, and 4 and 24 pass the same value, so
                // those two act identically.
                TrackingScreenContent3.setThirdFlag(state, false)
                return Unit
            }
            4 -> {
                TrackingScreenContent3.setThirdFlag(state, true)
                return Unit
            }
            5 -> {
                state.value = false
                return Unit
            }
            6 -> {
                (state.value as TrackingState).perform(CancelEvent)
                return Unit
            }
            7 -> {
                (state.value as TrackingState).perform(ExtendEvent)
                return Unit
            }
            8 -> {
                (state.value as TrackingState).perform(SaveStatusEvent)
                return Unit
            }
            9 -> {
                (state.value as TrackingState).perform(FinishEvent)
                return Unit
            }
            10 -> {
                (state.value as TrackingState).perform(ResultEvent)
                return Unit
            }
            11 -> {
                (state.value as TrackingState).perform(SyncEvent)
                return Unit
            }
            12 -> {
                // True only while a latest reminder time is set.
                return (state.value as ReminderState).latestReminderTime != null
            }
            13 -> {
                state.value = false
                return Unit
            }
            14 -> {
                (state.value as ReminderState).perform(ReminderDismissEvent)
                return Unit
            }
            15 -> {
                (state.value as TrackingState).perform(SetTargetTimeEvent)
                return Unit
            }
            16 -> {
                // Unlike the branches that store false, branches 16 and 26 clear the held value to
                // null.
                state.value = null
                return Unit
            }
            17 -> {
                // A null holder value or a Pair with a null second both give false, and so does
                // any brand that is not exactly "Renrerix", since the comparison is
                // case-sensitive.
                return (state.value as Pair<*, GpsDevice?>?)?.second?.brand == "Renrerix"
            }
            18 -> {
                TrackingScreenContent3.setSecondFlag(state, false)
                return Unit
            }
            19 -> {
                TrackingScreenContent3.setFirstFlag(state, false)
                return Unit
            }
            20 -> {
                state.value = false
                return Unit
            }
            21 -> {
                (state.value as TrackingState).perform(ExtendLocalEvent)
                return Unit
            }
            22 -> {
                state.value = false
                return Unit
            }
            23 -> {
                state.value = false
                return Unit
            }
            24 -> {
                TrackingScreenContent3.setThirdFlag(state, true)
                return Unit
            }
            25 -> {
                (state.value as ReminderState).perform(ReminderSnoozeEvent)
                return Unit
            }
            26 -> {
                state.value = null
                return Unit
            }
            27 -> {
                state.value = true
                return Unit
            }
            28 -> {
                return (state.value as PhoneMotionSettings).enabled
            }
            else -> {
                // Every branch number not listed above, including negative ones, ends here.
                // panicSeconds is read as a count of seconds, so 30 becomes a 30-second Duration.
                return (state.value as PhoneMotionSettings).panicSeconds.toDuration(DurationUnit.SECONDS)
            }
        }
    }
}
