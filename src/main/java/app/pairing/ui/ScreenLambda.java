/*
 * Function2 that calls one of two DeviceScreensKt sections with captured arguments. Kind 1 calls
 * TimerSection and any other kind calls DetailsSection; both receive the captured panicState, the
 * onEvent callback and the composer.
 */
package app.pairing.ui;

import C0.e_2;
import C0.q_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenLambda implements Function2 {
    public final int kind;
    public final PanicState panicState;
    public final Function1 onEvent;
    public final int flags;

    public ScreenLambda(PanicState panicState, Function1 onEvent, int flags, int i) {
        this.kind = i;
        this.panicState = panicState;
        this.onEvent = onEvent;
        this.flags = flags;
    }

    public final Object invoke(Object obj, Object obj2) {
        q_2 composer = (q_2) obj;
        ((Integer) obj2).intValue();
        int i;
        switch (this.kind) {
            case 1:
                // The int the section receives is not the one passed to invoke. It is the captured
                // flags with bit 0 forced on, run through e_2.O, and both branches compute it the
                // same way.
                i = e_2.O(this.flags | 1);
                DeviceScreensKt.TimerSection(this.panicState, this.onEvent, composer, i);
                return Unit.INSTANCE;
            default:
                i = e_2.O(this.flags | 1);
                DeviceScreensKt.DetailsSection(this.panicState, this.onEvent, composer, i);
                return Unit.INSTANCE;
        }
    }
}
