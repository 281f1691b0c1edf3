/*
 * A no-argument callback that reads the current number from the IntHolder and converts it with
 * DurationKt.f using DurationUnit.SECONDS. The resulting long is wrapped in a warning-duration
 * event for the callback. Kind 0 sends this package's OnChangeWarningDuration, and any other kind
 * sends the pairing package's ChangeWarningDurationEvent.
 */
package app.settings.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import app.pairing.ui.ChangeWarningDurationEvent;

import recomposer.internal.IntHolder;

public final class WarningDurationAction
        implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final IntHolder state;

    public WarningDurationAction(Function1 callback,
                                 IntHolder state, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Function1 callback = this.callback;
        IntHolder holder = this.state;

        switch (this.kind) {
            case 0: {
                Duration.Companion companion = Duration.e;
                // holder.get() is read on every invoke, so a click made after the holder changes
                // sends the new value rather than the one present at construction.
                long f = DurationKt.f(holder.get(), DurationUnit.SECONDS);

                callback.invoke(new OnChangeWarningDuration(f));

                return Unit.a;
            }
            default: {
                Duration.Companion companion = Duration.e;
                long f2 = DurationKt.f(holder.get(), DurationUnit.SECONDS);

                callback.invoke(new ChangeWarningDurationEvent(f2));

                return Unit.a;
            }
        }
    }
}
