/*
 * A two-argument composable callback that calls VehicleComposables.spacer with the captured
 * seconds and count, using the composer it receives.
 */
package app.dialogs.content;

import app.codec2.VehicleComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpacerLambda implements Function2 {

    public final int changedFlags;
    public final long seconds;
    public final int count;

    /**
     * The constructor order is changedFlags, count, seconds, but spacer receives seconds first and
     * count last, after the flags from C0.e_2.O.
     */
    public SpacerLambda(
            int changedFlags,
            int count,
            long seconds
    ) {
        this.seconds = seconds;
        this.changedFlags = changedFlags;
        this.count = count;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        C0.q_2 composer = (C0.q_2) o1;
        ((Number) o2).intValue();

        int newFlags = C0.e_2.O(this.changedFlags | 1);

        VehicleComposables.spacer(this.seconds, composer, newFlags, this.count);

        return Unit.a;
    }
}
