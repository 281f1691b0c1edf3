package app.calnolin.ui;

import app.data.models.Activity2;
import app.data.models.GpsDevice;
import app.data.models.UserPreferences;

import kotlin.jvm.functions.Function1;

/**
 * Kind 0 copies an activity with the device's id; any other kind copies
 * the preferences with the device set.
 */
public final class StateMapper implements Function1 {
    public final int kind;
    public final GpsDevice source;

    public StateMapper(GpsDevice source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
        case 0: {
            // A null activity gives null, and the device is not consulted.
            Activity2 activity = (Activity2) obj;

            Object result = null;

            if (activity != null) {
                GpsDevice device = this.source;
                Integer deviceId = null;

                // With no source device, null is passed in the device id position of the copy.
                if (device != null) {
                    deviceId = device.deviceId;
                    result = deviceId;
                }

                result = Activity2.copy$default(activity, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, false, null, null, null, false, deviceId, null, false, null, null, null, null, null, null, null, null, null, null, null, -1, -5, 511);
            }
            return result;
        }
        default: {
            // The source device, possibly null, goes in as the sixth copy argument. The
            // preferences value is passed to copy$default without a null check.
            UserPreferences preferences = (UserPreferences) obj;
            return UserPreferences.copy$default(preferences, null, null, false, 0L, null, this.source, null, null, false, 0, false, 0, null, null, false, false, 65503);
        }
        }
    }
}
