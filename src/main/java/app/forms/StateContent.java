/*
 * Makes a composable call again with a state, an enabled flag and a content lambda. Variants 0 and
 * 1 both go to ComposeViewModelKt.blinkContainer, and every other value goes to
 * AnimatedTabRowKt.AnimatedTabRow.
 */
package app.forms;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui5.AnimatedTabRowKt;
import app.ui5.ComposeViewModelKt;

public final class StateContent implements Function2 {
    // Selects which composable is recomposed.
    public final int variant;
    public final O0.r_2 state;
    public final boolean enabled;
    public final K0.c_2 content;
    public final int $changed;

    public StateContent(O0.r_2 state, boolean enabled, K0.c_2 content, int i, int variant) {
        this.variant = variant;
        this.state = state;
        this.enabled = enabled;
        this.content = content;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object kind) {
        C0.q_2 composer = (C0.q_2) obj;
        ((Number) kind).getClass();
        O0.r_2 state = this.state;
        K0.c_2 content = this.content;
        // The stored word with bit 0 set goes through C0.e_2.O; this class carries no $default
        // word, so both calls end with the changed word.
        int changed = C0.e_2.O($changed | 1);
        switch (variant) {
            case 0:
            // Case 1 shares case 0's call, so only variants outside 0 and 1 reach the tab row.
            case 1:
                ComposeViewModelKt.blinkContainer(state, enabled, content, composer, changed);
                return Unit.INSTANCE;
            default:
                AnimatedTabRowKt.AnimatedTabRow(state, enabled, content, composer, changed);
                return Unit.INSTANCE;
        }
    }
}
