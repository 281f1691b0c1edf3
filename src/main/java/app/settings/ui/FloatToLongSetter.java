/*
 * A one-argument callback that takes a Float, turns it into a long with MathKt.c and stores that
 * long in the IntStateValue. Both kinds do the same.
 */
package app.settings.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

import recomposer.internal.IntStateValue;

public final class FloatToLongSetter implements Function1 {
    public final int kind;
    public final IntStateValue state;

    public FloatToLongSetter(IntStateValue state,
                             int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(final Object obj) {
        int kind = this.kind;
        // Unboxing throws ClassCastException for a non-Float argument and NullPointerException for
        // null, before the state is touched.
        float floatValue = (Float) obj;
        switch (kind) {
            case 0: {
                long rounded = MathKt.c(floatValue);

                state.set(rounded);

                return Unit.a;
            }
            default: {
                long rounded2 = MathKt.c(floatValue);

                state.set(rounded2);

                return Unit.a;
            }
        }
    }
}
