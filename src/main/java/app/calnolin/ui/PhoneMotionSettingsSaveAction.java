/*
 * Sends one fixed event through the owning SelectorState's publish function, chosen by kind:
 * TrackingStop.INSTANCE for 0, a new OnSelectEvent(null) for 1, and TrackingEvent.INSTANCE for any
 * other kind; it always returns Unit.INSTANCE.
 */
package app.calnolin.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PhoneMotionSettingsSaveAction implements Function0 {
    public final int kind;
    public final SelectorState owner;

    public PhoneMotionSettingsSaveAction(SelectorState selectorState, int kind) {
        this.kind = kind;
        this.owner = selectorState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.owner.publish.invoke(TrackingStop.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.owner.publish.invoke(new OnSelectEvent(null));
                return Unit.INSTANCE;
            default:
                this.owner.publish.invoke(TrackingEvent.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
