/*
 * Makes one of two composable calls again with a stored state, enabled flag, shape and two flag
 * words. Variant 0 calls LifecycleEffects.StatusIndicator and any other variant calls
 * ProfileScreenKt.ContactLinkRow. Both calls take the same argument order, and the changed word is
 * recomputed on each invoke.
 */
package app.forms;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui5.LifecycleEffects;
import app.ui5.ProfileScreenKt;

public final class ShapedStateContent implements Function2 {
    // Selects which composable is recomposed.
    public final int variant;
    public final boolean enabled;
    public final int $changed;
    public final int $default;
    public final O0.r_2 state;
    public final a1.b_2 shape;

    public ShapedStateContent(O0.r_2 state, boolean enabled, a1.b_2 shape, int changed, int kind, int variant) {
        this.variant = variant;
        this.state = state;
        this.enabled = enabled;
        this.shape = shape;
        this.$changed = changed;
        // The constructor's kind parameter is stored here and passed unchanged as the last
        // argument of either call.
        this.$default = kind;
    }

    @Override
    public final Object invoke(Object obj, Object kind) {
        C0.q_2 composer = (C0.q_2) obj;
        ((Number) kind).getClass();
        O0.r_2 state = this.state;
        // The stored word with bit 0 set goes through C0.e_2.O once, before the switch, and both
        // branches share the result.
        int changed = C0.e_2.O($changed | 1);
        a1.b_2 shape = this.shape;
        switch (variant) {
            case 0:
                LifecycleEffects.StatusIndicator(state, enabled, shape, composer, changed, $default);
                return Unit.INSTANCE;
            default:
                ProfileScreenKt.ContactLinkRow(state, enabled, shape, composer, changed, $default);
                return Unit.INSTANCE;
        }
    }
}
