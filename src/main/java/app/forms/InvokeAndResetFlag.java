/*
 * A no-argument callback that passes a stored int to a one-argument function and then sets a
 * MutableState to false. The order is fixed: onInvoke runs first, so if it throws, the state keeps
 * its old value.
 */
package app.forms;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InvokeAndResetFlag implements Function0 {
    // Selects the call site this lambda was created for; both behave alike.
    public final int variant;
    public final Function1 onInvoke;
    public final int value;
    public final MutableState visibleState;

    public InvokeAndResetFlag(Function1 function1, int num, MutableState mutableState, int variant) {
        this.variant = variant;
        this.onInvoke = function1;
        // Passed to onInvoke as a boxed Integer, because Function1 takes an Object.
        this.value = num;
        this.visibleState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.onInvoke.invoke(this.value);
                // Written only after onInvoke returns, whatever the state held before; a state
                // that is already false is simply set to false again.
                this.visibleState.setValue(Boolean.valueOf(false));
                return Unit.INSTANCE;
            default:
                this.onInvoke.invoke(this.value);
                this.visibleState.setValue(Boolean.valueOf(false));
                return Unit.INSTANCE;
        }
    }
}
