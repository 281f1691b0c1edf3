/*
 * Two-argument callback that forwards stored values to a status function: variant 0 to
 * FlicStatusKt.FlicStatus, any other to BluetoothStatusKt.BluetoothStatus. Both get C0.e_2.O of
 * primaryArg with bit 1 set, then secondaryArg, the composer and enabled.
 */
package app.dialogs.content;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.codec2.BluetoothStatusKt;
import app.codec2.FlicStatusKt;

public final class ForwardingContentLambda implements Function2 {
    public final int variant;
    public final boolean enabled;
    public final int primaryArg;
    public final int secondaryArg;

    public ForwardingContentLambda(int primaryArg, int secondaryArg, int variant, boolean enabled) {
        this.variant = variant;
        this.enabled = enabled;
        this.primaryArg = primaryArg;
        this.secondaryArg = secondaryArg;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer,Object something){
        Object obj = composer;
        // A null second argument throws NullPointerException here, before either status call runs.
        something.getClass();

        int variant = this.variant;
        switch (variant) {
            case 0:
                // E.g. primaryArg 0 reaches O as 1 and 1 stays 1, since OR with 1 only sets the
                // lowest bit.
                FlicStatusKt.FlicStatus(C0.e_2.O(this.primaryArg | 1), this.secondaryArg, (C0.q_2) obj, this.enabled);
                return Unit.a;
            default:
                C0.q_2 composer2 = (C0.q_2) obj;
                int primaryArg = this.primaryArg;
                BluetoothStatusKt.BluetoothStatus(C0.e_2.O(primaryArg | 1),this.secondaryArg,composer2,this.enabled);
                return Unit.a;
        }
    }
}
