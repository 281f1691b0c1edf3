/*
 * No-argument callback that returns the result of C0.e_2.C called with the stored enabled flag and
 * j0_2.e.
 */
package app.dialogs.content;

import C0.j0_2;

import kotlin.jvm.functions.Function0;

public final class StateLambda implements Function0 {
    public final int variant;
    public final boolean enabled;

    public StateLambda(int variant, boolean enabled) {
        this.variant = variant;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(){
        // All three branches make the same call, so the variant never changes the result, and each
        // invoke calls C again rather than returning a stored object.
        switch (this.variant) {
            case 0:
            {
                Object state = C0.e_2.C(this.enabled, j0_2.e);
                return state;
            }
            case 1:
            {
                Object state = C0.e_2.C(this.enabled, j0_2.e);
                return state;
            }
            default:
            {
                Object state = C0.e_2.C(this.enabled, j0_2.e);
                return state;
            }
        }
    }
}
