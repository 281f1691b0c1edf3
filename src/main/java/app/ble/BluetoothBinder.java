/*
 * Binder for the Bluetooth LE service that holds the service's launchDeviceJobs in a SafeLazy
 * instead of calling it when constructed.
 */
package app.ble;

import android.os.Binder;

import app.compose2.SafeLazy;

import com.belvitra.core.common.services.BluetoothLeService;

import kotlin.LazyKt;

public final class BluetoothBinder extends Binder {
    public final SafeLazy component;

    public BluetoothBinder(final BluetoothLeService bluetoothLeService) {
        this.component = new SafeLazy(bluetoothLeService::launchDeviceJobs);
    }
}
