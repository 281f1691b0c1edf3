/*
 * Builds a deferred callback from a settings object: each invoke sends the callback one event
 * derived from those settings and returns Unit. classId picks the event, either a start-location
 * pick, a destination pick, or a view of the whole settings object.
 */
package app.dialogs;

import app.setup.OnPickDestination;
import app.setup.OnPickStartLocation;

import app.data.models.Activity2;

import app.launch.OnView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SettingsAction implements Function0 {
    public final int classId;
    public final Function1 callback;
    public final Activity2 settings;

    public SettingsAction(Function1 callback, Activity2 settings, int classId) {
        this.classId = classId;
        this.callback = callback;
        this.settings = settings;
    }

    @Override
    public final Object invoke() {
        // Cases 0 and 1 read fields from settings, so it must be non-null for them; the default
        // case passes the reference through untouched.
        switch (this.classId) {
            case 0:
                Activity2 value = this.settings;
                // The address, latitude and longitude are copied from the object's current field
                // values at invoke time, not when the action was built.
                this.callback.invoke(new OnPickStartLocation(value.startAddress, value.startLat, value.startLng));
                return Unit.INSTANCE;
            case 1:
                Activity2 value2 = this.settings;
                this.callback.invoke(new OnPickDestination(value2.destinationAddress, value2.destinationLat, value2.destinationLng));
                return Unit.INSTANCE;
            default:
                // Any id other than 0 or 1, negative included, lands here.
                this.callback.invoke(new OnView(this.settings));
                return Unit.INSTANCE;
        }
    }
}
