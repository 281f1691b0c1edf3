/*
 * A two-argument composable callback that replays GpsAlarmScreen.deviceRow. It uses the mode,
 * GpsDevice, color, ReminderState and content callback it captured, plus the composer passed as
 * its first argument.
 */
package app.dialogs.content;

import app.data.models.GpsDevice;

import app.reminder.ReminderState;

import app.codec2.GpsAlarmScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ParamsLambda implements Function2 {

    public final int changedFlags;
    public final int mode;
    public final GpsDevice style;
    public final Function0 content;
    public final ReminderState onClick;
    public final long colorValue;

    public ParamsLambda(
            int mode,
            GpsDevice style,
            long colorValue,
            ReminderState onClick,
            Function0 content,
            int changedFlags
    ) {
        this.mode = mode;
        this.style = style;
        this.colorValue = colorValue;
        this.onClick = onClick;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        C0.q_2 composer = (C0.q_2) o1;
        ((Number) o2).intValue();

        // Only changedFlags is passed on, with its low bit set and run through C0.e_2.O. The
        // second argument is cast to Number and its value discarded, so a non-Number fails with
        // ClassCastException.
        int newFlags = C0.e_2.O(this.changedFlags | 1);
        ReminderState onClick = this.onClick;
        Function0 content = this.content;

        GpsAlarmScreen.deviceRow(
                this.mode,
                this.style,
                this.colorValue,
                onClick,
                content,
                composer,
                newFlags
        );

        return Unit.a;
    }
}
