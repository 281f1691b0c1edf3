/*
 * A no-argument callback that writes to a MutableState: index 0 stores true and any other index
 * stores false; it returns Unit. The constructor takes the state first and the index second.
 */
package app.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class SetBooleanAction implements Function0 {
    public final int index;
    public final MutableState state;

    public SetBooleanAction(MutableState mutableState, int i) {
        this.index = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
