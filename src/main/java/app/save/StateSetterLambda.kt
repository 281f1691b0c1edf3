/*
 * Adapts a single MutableState to many one-argument callbacks, with kind choosing how the argument
 * p0 is used. Most kinds cast p0 to a fixed type, write it into state and return Unit; an argument
 * of the wrong type fails the cast with ClassCastException. Kinds 13, 15, 22 and 23 instead read
 * state and return a new value without writing state: a DevicePreferences, or a UserPreferences
 * copy with one flag replaced. Kind 16 passes a non-null Activity2 to the HomeState held in state,
 * and kind 17 binds a TimePicker to a Duration held in state.
 */
package app.save

import C0.i0_2
import C1.D_2
import android.text.format.DateFormat
import android.widget.TimePicker
import app.compose.screens.HomeState
import app.compose.screens.StartAction
import app.data.models.Activity2
import app.data.models.DevicePreferences
import app.data.models.KeyValue
import app.data.models.SharedMobileDevice
import app.data.models.UserPreferences
import app.flight.state.SetDurationAction
import app.motion.ToggleAction
import app.setup.ui.TimeChangeListener
import kotlin.time.Duration
import java.time.LocalTime
import v4.TimePickerBinding

class StateSetterLambda(state: i0_2<Any?>, kind: Int) : Function1<Any?, Any?> {
    val state: i0_2<Any?>

    // Selects which of the merged callbacks this instance runs.
    val kind: Int

    init {
        this.state = state
        this.kind = kind
    }

    override fun invoke(p0: Any?): Any? {
        when (this.kind) {
            0 -> {
                this.state.value = p0 as LocalTime
            }
            1 -> {
                this.state.value = p0 as Boolean
            }
            2 -> {
                this.state.value = p0 as String
            }
            3 -> {
                this.state.value = p0 as String
            }
            4 -> {
                this.state.value = p0 as String
            }
            5 -> {
                this.state.value = p0 as String
            }
            6 -> {
                this.state.value = p0 as String
            }
            7 -> {
                this.state.value = p0 as Boolean
            }
            8 -> {
                this.state.value = p0 as Boolean
            }
            9 -> {
                this.state.value = p0 as String
            }
            10 -> {
                this.state.value = p0 as String
            }
            11 -> {
                this.state.value = p0 as String
            }
            12 -> {
                // Only the key of the selected pair is kept, not the pair itself.
                this.state.value = (p0 as KeyValue).key
            }
            13 -> {
                // The argument is ignored and a new DevicePreferences is built from the device
                // held in state.
                return DevicePreferences(this.state.value as SharedMobileDevice)
            }
            14 -> {
                this.state.value = p0 as String
            }
            15 -> {
                val preferences = p0 as UserPreferences
                // The returned copy keeps every other preference field and takes the notifications
                // flag from state, so the caller decides what to do with the result.
                return preferences.copy(notificationsEnabled = this.state.value as Boolean)
            }
            16 -> {
                // A null activity leaves state alone; otherwise the HomeState in state is asked to
                // perform a StartAction for it.
                val activity2 = p0 as Activity2?
                if (activity2 == null) {
                } else {
                    (state.value as HomeState).perform(StartAction(activity2))
                }
            }
            17 -> {
                // The picker follows the device's 24-hour setting and starts at the hours and
                // minutes part of the stored Duration, so 90 minutes shows as hour 1, minute 30.
                val timePicker: TimePicker = (p0 as TimePickerBinding).timePicker
                timePicker.setIs24HourView(DateFormat.is24HourFormat(timePicker.getContext()))
                // Show the stored duration as hours and minutes on the picker.
                (this.state.value as Duration).toComponents { _, hours, minutes, _, _ ->
                    timePicker.setHour(hours)
                    timePicker.setMinute(minutes)
                }
                // The listener is attached after the initial hour and minute are set, and it gets
                // the same state.
                timePicker.setOnTimeChangedListener(TimeChangeListener(this.state, 1))
            }
            18 -> {
                if ((p0 as ToggleAction) == ToggleAction) {
                    // The toggle flips the Boolean held in state; state must already hold a
                    // Boolean.
                    this.state.value = !(this.state.value as Boolean)
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            19 -> {
                this.state.value = p0 as String
            }
            20 -> {
                val action = p0 as SetDurationAction
                if (action is SetDurationAction) {
                    this.state.value = action.duration
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            21 -> {
                this.state.value = p0 as String
            }
            22 -> {
                val preferences = p0 as UserPreferences
                return preferences.copy(vibrationEnabled = this.state.value as Boolean)
            }
            23 -> {
                val preferences = p0 as UserPreferences
                return preferences.copy(soundEnabled = this.state.value as Boolean)
            }
            24 -> {
                this.state.value = p0 as D_2
            }
            25 -> {
                // D_2.a receives the current state value and the new string, and its result
                // replaces state.
                this.state.value = D_2.a(this.state.value as D_2, p0 as String)
            }
            26 -> {
                this.state.value = p0 as String
            }
            27 -> {
                this.state.value = p0 as String
            }
            28 -> {
                this.state.value = p0 as D_2
            }
            else -> {
                // Kind 29 and any other kind not listed above fall through here and apply the same
                // D_2.a update as kind 25.
                this.state.value = D_2.a(this.state.value as D_2, p0 as String)
            }
        }
        return Unit
    }
}
