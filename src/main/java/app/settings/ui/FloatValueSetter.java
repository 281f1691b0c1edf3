package app.settings.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Writes each received float value into the given state.
 */
public final class FloatValueSetter implements Function1 {
    public final int kind;
    public final C0.m0_2 sliderState;

    public FloatValueSetter(C0.m0_2 sliderState, int kind) {
        this.kind = kind;
        this.sliderState = sliderState;
    }

    @Override
    public final Object invoke(Object p1) {
        // p1 must be a non-null Float, or the unboxing cast fails.
        float f = (Float) p1;
        switch (kind) {
            // Both kinds write the same value to sliderState.
            case 0:
                sliderState.g(f);
                return Unit.INSTANCE;
            default:
                sliderState.g(f);
                return Unit.INSTANCE;
        }
    }
}
