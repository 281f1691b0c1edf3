package app.dialog;

import android.widget.TimePicker;

import C0.n0_2;

/**
 * Writes the hour and minute chosen in a {@link TimePicker} into two int states.
 */
public final class TimePickerListener implements TimePicker.OnTimeChangedListener {
    public final n0_2 hourState;
    public final n0_2 minuteState;

    public TimePickerListener(n0_2 hourState, n0_2 minuteState) {
        this.hourState = hourState;
        this.minuteState = minuteState;
    }

    @Override
    public final void onTimeChanged(TimePicker picker, int hour, int minute) {
        // The hour arrives in 24-hour form, 0 to 23, whatever the picker's display mode. It is
        // written before the minute.
        hourState.g(hour);
        minuteState.g(minute);
    }
}
