package app.dialog;

import android.widget.TimePicker;

import androidx.compose.runtime.MutableIntState;

/**
 * Writes the hour and minute chosen in a {@link TimePicker} into two int states.
 */
public final class TimePickerListener implements TimePicker.OnTimeChangedListener {
    public final MutableIntState hourState;
    public final MutableIntState minuteState;

    public TimePickerListener(MutableIntState hourState, MutableIntState minuteState) {
        this.hourState = hourState;
        this.minuteState = minuteState;
    }

    @Override
    public final void onTimeChanged(TimePicker picker, int hour, int minute) {
        // The hour arrives in 24-hour form, 0 to 23, whatever the picker's display mode. It is
        // written before the minute.
        hourState.setIntValue(hour);
        minuteState.setIntValue(minute);
    }
}
