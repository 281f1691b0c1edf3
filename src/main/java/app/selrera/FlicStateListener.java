/*
 * Mirrors a connection into two MutableStates. connectedState becomes true on connect and false on
 * disconnect. busyState becomes false whenever a connect attempt ends, whatever the reason or the
 * time taken. Nothing in this class sets busyState to true.
 */
package app.selrera;

import app.ble2.BleDeviceState;
import app.ble2.ButtonListener;

import androidx.compose.runtime.MutableState;

public final class FlicStateListener extends ButtonListener {
    public final MutableState busyState;
    public final MutableState connectedState;

    public FlicStateListener(MutableState connectedState, MutableState busyState) {
        this.connectedState = connectedState;
        this.busyState = busyState;
    }

    @Override
    public void onConnected(BleDeviceState device) {
        connectedState.setValue(true);
    }

    @Override
    public void onDisconnected(BleDeviceState device) {
        connectedState.setValue(false);
    }

    @Override
    public void onConnectAttemptEnded(BleDeviceState device, int reason, int secondsTaken) {
        busyState.setValue(false);
    }
}
