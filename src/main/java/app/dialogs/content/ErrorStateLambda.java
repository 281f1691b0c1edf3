/*
 * A two-argument composable callback with two forms. Kind 0, from the first constructor, draws
 * GpsAlarmScreen.errorState with a tint and a retry callback. Kind 1, from the second constructor,
 * draws VehicleComposables.vehicleRow for a Vehicle. The content field holds either the retry
 * Function0 or the Vehicle, depending on kind.
 */
package app.dialogs.content;

import app.codec2.GpsAlarmScreen;
import app.codec2.VehicleComposables;

import app.data.models.Vehicle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ErrorStateLambda implements Function2 {

    public final int changedFlags;
    public final int flags;
    public final long tint;
    public final Object content;
    public final int kind;

    public ErrorStateLambda(
            long tint,
            Function0 onRetry,
            int flags,
            int changedFlags
    ) {
        this.kind = 0;
        this.tint = tint;
        this.content = onRetry;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    public ErrorStateLambda(
            int flags,
            Vehicle vehicle,
            long tint,
            int changedFlags
    ) {
        this.kind = 1;
        this.flags = flags;
        this.content = vehicle;
        this.tint = tint;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (this.kind) {
            case 0: {
                // The second argument must be a Number, since it is cast and its int value
                // discarded. Here flags gets its low bit set before C0.e_2.O, while changedFlags
                // is passed through unchanged.
                C0.q_2 composer = (C0.q_2) o1;
                ((Number) o2).intValue();
                int newFlags = C0.e_2.O(this.flags | 1);
                long color = this.tint;
                Function0 retry = (Function0) this.content;
                int changed = this.changedFlags;
                GpsAlarmScreen.errorState(color, retry, composer, newFlags, changed);
                break;
            }
            default: {
                C0.q_2 composer = (C0.q_2) o1;
                ((Number) o2).intValue();
                // The roles flip for kind 1: changedFlags is the one ORed with 1, and flags goes
                // out unchanged as vehicleRow's first argument.
                int newFlags = C0.e_2.O(this.changedFlags | 1);
                Vehicle vehicle = (Vehicle) this.content;
                long color = this.tint;
                int changed = this.flags;
                VehicleComposables.vehicleRow(changed, vehicle, color, composer, newFlags);
                break;
            }
        }
        return Unit.a;
    }
}
