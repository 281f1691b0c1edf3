/*
 * A one-argument callback that stores an int into an IntHolder. Kind 1 expects an Integer and
 * stores it unchanged; every other kind expects a Float and stores MathKt.b of it.
 */
package app.settings.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

import recomposer.internal.IntHolder;

/**
 * @noinspection IfCanBeSwitch
 */
public final class SliderValueChanged
        implements Function1 {
    public final int kind;
    public final IntHolder state;

    /**
     * Takes the kind before the state, the reverse of the sibling callbacks' constructors, so
     * arguments must be passed in this order.
     */
    public SliderValueChanged(int kind,
                              IntHolder state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(final Object p0) {
        switch (this.kind) {
            case 0: {
                int rounded = MathKt.b((Float) p0);
                this.state.set(rounded);
                return Unit.a;
            }
            case 1: {
                int intValue = (Integer) p0;
                this.state.set(intValue);
                return Unit.a;
            }
            default: {
                int rounded = MathKt.b((Float) p0);
                this.state.set(rounded);
                return Unit.a;
            }
        }
    }
}
