/*
 * Runs one action on a single shared i0_2 state, chosen by kind: writing true or false to it,
 * passing it to a screen helper, or reading it and returning a derived value. Kinds 0, 1, 4 to 7,
 * 21, 24 and 25 write false, and kinds 2, 8 and 9 write true, straight through setValue. Kinds 14
 * to 20, 22, 23 and 26 upward delegate to FlicStatusKt, GpsAlarmScreen or BluetoothStatusKt with a
 * fixed boolean. Kinds 3 and 10 to 13 do not modify the state; they cast its value to a model type
 * and return something computed from it.
 */
package app.calnolin.ui;

import app.codec2.BluetoothStatusKt;
import app.codec2.FlicStatusKt;
import app.codec2.GpsAlarmScreen;
import app.ble2.BleDeviceState;
import app.data.models.Activity2;
import app.data.models.PhoneMotionSettings;
import app.data.models.UserPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import C0.e_2;
import C0.i0_2;
import C0.j0_2;

public final class FlagResetAction implements Function0 {
    public final int kind;
    /**
     * Holds whatever the chosen kind casts it to: Activity2 for kind 3, UserPreferences for 10,
     * PhoneMotionSettings for 11, BleDeviceState for 12 and Boolean for 13.
     */
    public final i0_2 flagState;

    public FlagResetAction(i0_2 flag, int kind) {
        this.kind = kind;
        this.flagState = flag;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                flagState.setValue(false);
                return Unit.INSTANCE;
            case 1:
                flagState.setValue(false);
                return Unit.INSTANCE;
            case 2:
                flagState.setValue(true);
                return Unit.INSTANCE;
            case 3:
                Activity2 activity2 = (Activity2) flagState.getValue();
                return activity2 != null ? activity2.getStartLocation() : null;
            case 4:
                flagState.setValue(false);
                return Unit.INSTANCE;
            case 5:
                flagState.setValue(false);
                return Unit.INSTANCE;
            case 6:
                flagState.setValue(false);
                return Unit.INSTANCE;
            case 7:
                flagState.setValue(false);
                return Unit.INSTANCE;
            case 8:
                flagState.setValue(true);
                return Unit.INSTANCE;
            case 9:
                flagState.setValue(true);
                return Unit.INSTANCE;
            case 10:
                // The stored preferences and their panicButton must be non-null, as no null check
                // guards the reads; the result is true only with an address set and auto-connect
                // off.
                UserPreferences userPreferences = (UserPreferences) flagState.getValue();
                return Boolean.valueOf(
                    userPreferences.panicButton.address != null &&
                    !userPreferences.panicButton.autoConnectEnabled
                );
            case 11:
                // Example: enabled true and autoEnable false gives true; enabled true with
                // autoEnable true gives false. The settings value must be non-null.
                PhoneMotionSettings phoneMotionSettings = (PhoneMotionSettings) flagState.getValue();
                return Boolean.valueOf(
                    phoneMotionSettings.enabled &&
                    !phoneMotionSettings.autoEnable
                );
            case 12:
                return Boolean.valueOf(((BleDeviceState) flagState.getValue()) != null);
            case 13:
                // The cast-and-getClass call makes a non-Boolean value throw ClassCastException
                // and a null one throw NullPointerException before the value is wrapped by e_2.C.
                Object value = flagState.getValue();
                ((Boolean) value).getClass();
                return e_2.C(value, j0_2.e);
            case 14:
                FlicStatusKt.setStateValue(flagState, false);
                return Unit.INSTANCE;
            case 15:
                FlicStatusKt.setStateValue(flagState, false);
                return Unit.INSTANCE;
            case 16:
                FlicStatusKt.setStateValue(flagState, false);
                return Unit.INSTANCE;
            case 17:
                FlicStatusKt.setStateValue(flagState, false);
                return Unit.INSTANCE;
            case 18:
                FlicStatusKt.setStateValue(flagState, true);
                return Unit.INSTANCE;
            case 19:
                // Kind 19 alone passes true to GpsAlarmScreen.updateState; kinds 20 and 22 pass
                // false.
                GpsAlarmScreen.updateState(flagState, true);
                return Unit.INSTANCE;
            case 20:
                GpsAlarmScreen.updateState(flagState, false);
                return Unit.INSTANCE;
            case 21:
                flagState.setValue(false);
                return Unit.INSTANCE;
            case 22:
                GpsAlarmScreen.updateState(flagState, false);
                return Unit.INSTANCE;
            case 23:
                BluetoothStatusKt.setStatusVisible(flagState, true);
                return Unit.INSTANCE;
            case 24:
                flagState.setValue(false);
                return Unit.INSTANCE;
            case 25:
                flagState.setValue(false);
                return Unit.INSTANCE;
            case 26:
                BluetoothStatusKt.setStatusVisible(flagState, false);
                return Unit.INSTANCE;
            case 27:
                BluetoothStatusKt.setStatusVisible(flagState, false);
                return Unit.INSTANCE;
            case 28:
                BluetoothStatusKt.setStatusVisible(flagState, false);
                return Unit.INSTANCE;
            // Covers kind 29 and every value outside 0 to 28, passing false like kinds 26 to 28.
            default:
                BluetoothStatusKt.setStatusVisible(flagState, false);
                return Unit.INSTANCE;
        }
    }
}
