/*
 * Stores each Float it receives into the captured MutableFloatState, so it fits wherever a
 * one-argument Kotlin callback returning Unit is expected.
 */
package app.settings.ui;

import androidx.compose.runtime.MutableFloatState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Writes each received float value into the given state.
 */
public final class FloatValueSetter implements Function1<Float, Unit> {
    public final int kind;
    public final MutableFloatState sliderState;

    public FloatValueSetter(MutableFloatState sliderState, int kind) {
        this.kind = kind;
        this.sliderState = sliderState;
    }

    @Override
    public final Unit invoke(Float p1) {
        // Unboxing means a null argument throws NullPointerException before the state changes.
        float f = (Float) p1;
        switch (kind) {
            case 0:
                sliderState.setFloatValue(f);
                return Unit.INSTANCE;
            default:
                sliderState.setFloatValue(f);
                return Unit.INSTANCE;
        }
    }
}
