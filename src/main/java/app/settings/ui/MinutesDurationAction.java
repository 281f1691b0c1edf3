/*
 * A no-argument callback that reads the current number from the IntStateValue and converts it with
 * DurationKt.g using DurationUnit.MINUTES. The resulting long goes to the callback inside a
 * duration event. Kind 0 sends this package's OnChangePanicDuration, and any other kind sends the
 * pairing package's ChangePanicDurationEvent.
 */
package app.settings.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import app.pairing.ui.ChangePanicDurationEvent;

import recomposer.internal.IntStateValue;

public final class MinutesDurationAction
        implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final IntStateValue state;

    public MinutesDurationAction(Function1 callback,
                                 IntStateValue state, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Function1 callback = this.callback;
        IntStateValue holder = this.state;


        switch (this.kind) {
            case 0: {
                Duration.Companion companion = Duration.e;
                // The state is read on each invoke, so the event carries whatever the state holds
                // at click time, not the value at construction.
                long l = DurationKt.g(holder.get(), DurationUnit.MINUTES);

                callback.invoke(new OnChangePanicDuration(l));

                return Unit.a;
            }
            default: {
                Duration.Companion companion = Duration.e;
                long l2 = DurationKt.g(holder.get(), DurationUnit.MINUTES);

                callback.invoke(new ChangePanicDurationEvent(l2));

                return Unit.a;
            }
        }
    }
}
