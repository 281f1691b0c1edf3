/*
 * Service-side listener that turns button callbacks into logged events and background work for a
 * Flic2Service. The battery, connect and disconnect callbacks each build a JSON object from a map
 * holding a fixed type tag and the device serial number, then pass its string to EventLogger with
 * a matching NotificationType. Click gestures are debounced through the binder's serviceLazy job
 * before a ButtonCheckInEvent runs, while a hold launches a ButtonAlertEvent in the service's
 * lifecycle scope.
 */
package app.selrera;

import androidx.lifecycle.LifecycleOwnerKt;

import com.belvitra.button.calnolin.Flic2Service;

import app.ble2.BatteryLevelEvent;
import app.ble2.BleDeviceState;
import app.ble2.ButtonListener;
import app.coroutines.CoroutineLauncher;
import app.data.models.NotificationType;
import app.flow2.DebouncedJob;
import app.ui5.EventLogger;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;
import kotlin.time.DurationUnitKt;

import org.json.JSONObject;

public final class FlicEventListener extends ButtonListener {
    public final FlicBinder binder;
    public final Flic2Service service;

    public FlicEventListener(FlicBinder binder, Flic2Service service) {
        this.binder = binder;
        this.service = service;
    }

    @Override
    public void onBatteryLevel(BleDeviceState device, BatteryLevelEvent event) {
        NotificationType type = NotificationType.BUTTON_BATTERY;
        Pair typePair = new Pair("type", "flic");

        // A null device still logs, with null as the serial number in the map.
        String serialNumber = device != null ? device.serialNumber : null;

        Pair snp = new Pair("serial_number", serialNumber);
        Pair batteryPair = new Pair("battery_level", event.getBatteryLevel());

        Map dataMap = MapsKt.mapOf(typePair, snp, batteryPair);

        JSONObject json = new JSONObject(dataMap);
        EventLogger.log(service, type, json.toString());
    }

    @Override
    public void onButtonEvent(BleDeviceState device, boolean active, boolean success, long timestamp, boolean singleClick, boolean doubleClick, boolean hold) {
        if (active) {
            return;
        }

        // Clicks take precedence over hold: this branch returns, so an event with both singleClick
        // and hold starts only the debounced check-in.
        if (singleClick || doubleClick) {
            DebouncedJob debounced = (DebouncedJob) binder.serviceLazy.getValue();
            Flic2Service service = this.service;
            Duration.Companion companion = Duration.Companion;

            DurationUnit unit = DurationUnit.SECONDS;
            // SECONDS converted to a TimeUnit turns 1 into 1000 ms, the debounce window passed
            // along with the check-in event.
            long duration = DurationUnitKt.toTimeUnit(unit).toMillis(1);
            debounced.debounce(duration, new ButtonCheckInEvent(service, device, null));
            return;
        }

        if (hold) {
            Flic2Service service = this.service;
            // The alert is not debounced: each hold event makes its own launch call in the
            // service's lifecycle scope.
            kotlinx.coroutines.CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(service);
            CoroutineLauncher.launch(scope, null, null, new ButtonAlertEvent(service, device, null), 3);
        }
    }

    @Override
    public void onConnected(BleDeviceState device) {
        NotificationType type = NotificationType.BLUETOOTH_CONNECTED;
        Pair typePair = new Pair("type", "flic");
        String serialNumber = device != null ? device.serialNumber : null;
        Map dataMap = MapsKt.mapOf(typePair, new Pair("serial_number", serialNumber));
        JSONObject json = new JSONObject(dataMap);
        EventLogger.log(service, type, json.toString());
    }

    @Override
    public void onDisconnected(BleDeviceState device) {
        NotificationType type = NotificationType.BLUETOOTH_DISCONNECTED;
        Pair typePair = new Pair("type", "flic");
        String serialNumber = device != null ? device.serialNumber : null;
        Map dataMap = MapsKt.mapOf(typePair, new Pair("serial_number", serialNumber));
        JSONObject json = new JSONObject(dataMap);
        EventLogger.log(service, type, json.toString());
    }
}
