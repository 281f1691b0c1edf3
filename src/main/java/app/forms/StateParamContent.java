/*
 * When invoked with a composer, calls StatusContentKt.StatusContent with a stored state and two
 * flag words.
 */
package app.forms;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui5.StatusContentKt;

public final class StateParamContent implements Function2 {
    public final O0.r_2 state;
    public final int $changed;
    public final int $default;

    public StateParamContent(O0.r_2 state, int i, int i2) {
        this.state = state;
        this.$changed = i;
        this.$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object kind) {
        C0.q_2 composer = (C0.q_2) obj;
        ((Number) kind).getClass();
        int changed = C0.e_2.O($changed | 1);
        O0.r_2 state = this.state;
        // The argument order differs from the other classes here: the changed word and $default
        // come first, then the composer, then the state.
        StatusContentKt.StatusContent(changed, $default, composer, state);
        return Unit.INSTANCE;
    }
}
