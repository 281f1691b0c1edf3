/*
 * Re-runs FormComponents.stateTextField with the captured owner, StringState, two strings, flags
 * and key, adding only the composer supplied at call time.
 */
package app.dialog;

import C0.e_2;
import C0.q_2;

import O0.r_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui5.FormComponents;

/**
 * Restart lambda that invokes {@link FormComponents#stateTextField} again with the
 * captured arguments.
 */
public final class BoundComposeLambda implements Function2 {
    public final r_2 owner;
    public final StringState content;
    public final String title;
    public final String subtitle;
    public final int startFlags;
    /**
     * Unlike ActionRowLambda, this class passes startFlags through unchanged as an ordinary
     * argument and derives the composer flags from changedFlags.
     */
    public final int changedFlags;
    public final int key;

    public BoundComposeLambda(r_2 owner, StringState content, String title, String subtitle, int startFlags, int changedFlags, int key) {
        this.owner = owner;
        this.content = content;
        this.title = title;
        this.subtitle = subtitle;
        this.startFlags = startFlags;
        this.changedFlags = changedFlags;
        this.key = key;
    }

    @Override
    public final Object invoke(Object arg, Object changed) {
        q_2 c = (q_2) arg;
        ((Integer) changed).getClass();
        // changedFlags with bit 0 set goes through e_2.O, so 4 becomes 5. key is passed last,
        // after the composer and the flags.
        int flags = e_2.O(this.changedFlags | 1);
        FormComponents.stateTextField(this.owner, this.content, this.title, this.subtitle, this.startFlags, c, flags, this.key);
        return Unit.INSTANCE;
    }
}
