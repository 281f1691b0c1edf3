/*
 * Zero-argument callback that reports a timer value to a TrackingState's perform handler; the
 * constructor used sets variant, and invoke switches on it. Variant 0 holds the TrackingState
 * itself and sends AppTimerEvent, while variant 1 holds a MutableState, reads the TrackingState
 * from it only when invoked, and sends AppTimerEvent2.
 */
package alert.countdown;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import recomposer.internal.MutableState;

import app.tracking.AppTimerEvent;
import tracking.AppTimerEvent2;
import app.tracking.TrackingState;

import app.tracking.ui.TrackingScreenContent3;

public final class SyncCallbacks implements Function0 {
    public final int variant;
    public final long millis;
    /**
     * Holds a TrackingState for variant 0 and a MutableState for variant 1; invoke casts by
     * variant, so the two must stay paired.
     */
    public final Object target;

    public SyncCallbacks(long millis, MutableState mutableState) {
        this.variant = 1;
        this.millis = millis;
        this.target = mutableState;
    }

    public SyncCallbacks(TrackingState activityState, long millis) {
        this.variant = 0;
        this.target = activityState;
        this.millis = millis;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        long millis = this.millis;
        Object target = this.target;
        switch (this.variant) {
            case 0:
                ((TrackingState) target).perform.invoke(new AppTimerEvent(millis));
                return Unit.INSTANCE;
            default:
                KProperty[] properties = TrackingScreenContent3.properties;
                ((TrackingState) ((MutableState) target).getValue()).perform.invoke(new AppTimerEvent2(millis));
                return Unit.INSTANCE;
        }
    }
}
