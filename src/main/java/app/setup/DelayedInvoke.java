/*
 * A Function0 that delivers a stored int when invoked: kind 0 boxes it and passes it to a
 * Function1, and kind 1 writes it into a MutableIntState.
 */
package app.setup;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DelayedInvoke implements Function0 {
    /**
     * Holds either a Function1 or a MutableIntState, told apart only by kind, which each
     * constructor sets.
     */
    public final Object callback;
    public final int kind;
    public final int value;

    public DelayedInvoke(int value, Function1 callback) {
        this.kind = 0;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Integer valueOf = Integer.valueOf(this.value);
                ((Function1) this.callback).invoke(valueOf);
                return Unit.INSTANCE;
            default:
                ((MutableIntState) this.callback).setIntValue(this.value);
                return Unit.INSTANCE;
        }
    }

    /**
     * For example, invoking an instance built from 3 and a state sets that state's int value to 3.
     */
    public DelayedInvoke(int value, MutableIntState intState) {
        this.kind = 1;
        this.value = value;
        this.callback = intState;
    }
}
