/*
 * A no-argument callback that sends one of two events to the calendar activity's view model and
 * then writes false into a shared state. The index fixed at construction picks the event: 0 sends
 * CalendarChooseAccount, and any other value sends ReminderWindowEvent.
 */
package app.calendar;

import recomposer.internal.MutableState;

import com.belvitra.calendar.CalendarActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CalendarDialogAction implements Function0 {
    public final int index;
    public final CalendarActivity activity;
    public final MutableState state;

    public CalendarDialogAction(CalendarActivity calendarActivity, MutableState mutableState, int i) {
        this.index = i;
        this.activity = calendarActivity;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Only index 0 takes the first branch, and every other value (1, or even -3) falls to
        // default. Both branches write the same FALSE after dispatching, so the state ends false
        // whichever event is sent.
        switch (this.index) {
            case 0:
                int stableFlag = CalendarActivity.stableFlag;
                this.activity.viewModel().dispatch(CalendarChooseAccount.INSTANCE);
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                int stableFlag2 = CalendarActivity.stableFlag;
                this.activity.viewModel().dispatch(ReminderWindowEvent.INSTANCE);
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
