/*
 * Re-runs FormComponents.outlinedTextField with three captured strings, the N_2 icon value, the
 * selected flag, the X_2 and W_2 values and the change callback, plus the composer handed to
 * invoke.
 */
package app.dialog;

import C0.e_2;
import C0.q_2;

import C1.N_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import n0.W_2;
import n0.X_2;

import app.ui5.FormComponents;

/**
 * Restart lambda that invokes {@link FormComponents#outlinedTextField} again with the
 * captured arguments.
 */
public final class SettingsRowLambda implements Function2 {
    public final String first;
    public final String second;
    public final String third;
    public final N_2 icon;
    public final boolean selected;
    public final X_2 state;
    public final W_2 colors;
    public final Function1 onChange;
    /**
     * Unlike BoundComposeLambda, here startFlags is the value whose low bit is set and passed
     * through e_2.O, while changedFlags goes through untouched as the final argument.
     */
    public final int startFlags;
    public final int changedFlags;

    public SettingsRowLambda(String first, String second, String third, N_2 icon, boolean selected, X_2 state, W_2 colors, Function1 onChange, int startFlags, int changedFlags) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.icon = icon;
        this.selected = selected;
        this.state = state;
        this.colors = colors;
        this.onChange = onChange;
        this.startFlags = startFlags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object arg, Object changed) {
        q_2 c = (q_2) arg;
        ((Integer) changed).getClass();
        // For example, startFlags 0x30 becomes 0x31 before e_2.O. The stored field is not
        // modified, so repeated invocations start from the same value.
        int flags = e_2.O(this.startFlags | 1);
        FormComponents.outlinedTextField(this.first, this.second, this.third, this.icon, this.selected, this.state, this.colors, this.onChange, c, flags, this.changedFlags);
        return Unit.INSTANCE;
    }
}
