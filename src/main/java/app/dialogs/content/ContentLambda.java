/*
 * Two-argument callback that passes the stored ButtonState, enabled flag and changed flags, with
 * the given composer, to FlicStatusKt.FlicStatusContent. Both branches make the same call, so the
 * variant does not change the result.
 */
package app.dialogs.content;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.codec2.FlicStatusKt;
import app.selrera.ButtonState;

public final class ContentLambda implements Function2 {
    public final int changedFlags;
    public final boolean enabled;
    public final ButtonState info;
    public final int variant;

    public ContentLambda(ButtonState buttonState, boolean enabled, int changedFlags, int variant) {
        this.variant = variant;
        this.info = buttonState;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        C0.q_2 composer2 = (C0.q_2) composer;
        ((Integer) changed).intValue();
        switch (this.variant) {
            case 0:
                // The stored flags reach C0.e_2.O with bit 1 set: 6 becomes 7, while 7 stays 7.
                FlicStatusKt.FlicStatusContent(this.info,this.enabled,composer2,C0.e_2.O(this.changedFlags | 1));
                return Unit.a;
            default:
                FlicStatusKt.FlicStatusContent(this.info,this.enabled,composer2,C0.e_2.O(this.changedFlags | 1));
                return Unit.a;
        }
    }
}
