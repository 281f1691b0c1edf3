/*
 * Handles the result of a connect attempt for a ButtonRepository. Result 0 logs success, attaches
 * the repository's current ButtonListener to the device, and publishes the device into
 * repository.buttons; a null device publishes null. Any other result only logs and leaves the flow
 * unchanged.
 */
package app.selrera;

import app.ble2.BleDeviceState;
import app.ble2.ButtonListener;

import kotlinx.coroutines.flow.MutableStateFlow;

import timber.log.Timber;

public final class ConnectCallback {
    public final ButtonRepository repository;

    public ConnectCallback(ButtonRepository repository) {
        this.repository = repository;
    }

    public void onConnectResult(BleDeviceState device, int result) {
        if (result == 0) {
            Timber.Forest.d("Success! The button object can now be used.");

            MutableStateFlow buttonsFlow = repository.buttons;

            if (device != null) {
                ButtonListener listener = (ButtonListener) repository.listener.getValue();
                device.setListener(listener);
            } else {
                device = null;
            }
            buttonsFlow.setValue(device);
        } else {
            Timber.Forest.d("Failed.");
        }
    }
}
