/*
 * Re-runs one of three composables from a single lambda type. Each constructor fixes kind and
 * stores its arguments in the shared untyped fields. invoke switches on kind and casts those
 * fields back to the types that constructor took, then calls
 * FormComponents.clickableRowWithChevron, FormComponents.labeledSwitchRow or ItemCard.card. Every
 * branch sets the low bit of flags and passes it through e_2.O, while extraFlags goes through as
 * is.
 */
package app.dialog;

import C0.e_2;
import C0.q_2;

import K0.c_2;

import O0.r_2;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui5.FormComponents;
import app.ui5.ItemCard;

/**
 * Restart lambda shared by three composables; {@code kind} selects which one is
 * invoked again with the captured arguments.
 */
public final class ComposeDispatchLambda implements Function2 {
    /**
     * kind is final and assigned only in the constructors, so the casts in invoke always match
     * what was stored: 0 means two strings, 1 means r_2 plus a string, and 2 means c_2 plus two
     * callbacks.
     */
    public final int kind;

    /**
     * primary, secondary and callback hold different types for each kind, so read them only
     * through the matching casts in invoke.
     */
    public final Object primary;
    public final Object secondary;
    public final boolean toggle;
    public final Function callback;
    public final int flags;
    public final int extraFlags;

    /**
     * Kind 1 stores the r_2 value in primary and a Function1 in callback, in the order
     * labeledSwitchRow takes them.
     */
    public ComposeDispatchLambda(r_2 primary, String secondary, boolean toggle, Function1 callback, int flags, int extraFlags) {
        this.kind = 1;

        this.primary = primary;
        this.secondary = secondary;
        this.toggle = toggle;
        this.callback = callback;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    /**
     * Kind 0 stores the first string in secondary and passes it first to clickableRowWithChevron.
     * The second string goes in primary and is passed second, so the call keeps the constructor's
     * argument order.
     */
    public ComposeDispatchLambda(String secondary, String primary, boolean toggle, Function0 callback, int flags, int extraFlags) {
        this.kind = 0;

        this.secondary = secondary;
        this.primary = primary;
        this.toggle = toggle;
        this.callback = callback;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    /**
     * Kind 2 stores a second Function0 in secondary and the c_2 content in primary, and passes
     * them to ItemCard.card after toggle and callback.
     */
    public ComposeDispatchLambda(boolean toggle, Function0 callback, Function0 secondary, c_2 primary, int flags, int extraFlags) {
        this.kind = 2;

        this.toggle = toggle;
        this.callback = callback;
        this.secondary = secondary;
        this.primary = primary;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object arg, Object changed) {
        // Any kind other than 0 or 1 reaches default. Only the third constructor yields such a
        // kind, namely 2.
        switch (this.kind) {
            case 0: {
                q_2 c = (q_2)arg;
                Integer num = (Integer)changed;
                num.getClass();
                int flags = e_2.O(this.flags | 1);
                FormComponents.clickableRowWithChevron((String)this.secondary, (String)this.primary, this.toggle, (Function0)this.callback, c, flags, this.extraFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                q_2 c = (q_2)arg;
                Integer num = (Integer)changed;
                num.getClass();
                int flags = e_2.O(this.flags | 1);
                FormComponents.labeledSwitchRow((r_2)this.primary, (String)this.secondary, this.toggle, (Function1)this.callback, c, flags, this.extraFlags);
                return Unit.INSTANCE;
            }
            default: {
                q_2 c = (q_2)arg;
                Integer num = (Integer)changed;
                num.getClass();
                int flags = e_2.O(this.flags | 1);
                ItemCard.card(this.toggle, (Function0)this.callback, (Function0)this.secondary, (c_2)this.primary, c, flags, this.extraFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
