/*
 * Runs one of nine jobs chosen by the mode fixed at construction: cancelling a notification,
 * telling init listeners the outcome, checking for firmware over HTTP, reacting to a Bluetooth
 * adapter state change, storing a GATT connection state, scrolling a list, forwarding a value to a
 * data source or callback, or a repeating health check. Each branch casts the single source object
 * to the type it needs and reads value as its own kind of number. Modes 0 to 7 do their work once
 * per run. The default branch, used by the q1_2 constructor with mode 8, keeps a counter in value
 * across runs and passes itself back to the executor from start and again at the end of each run.
 */
package app.foreground;

import app.query.QueryListener;

import app.ble2.SetupState2;
import app.ble2.BleConnectionManager;
import app.ble2.BleDeviceState;
import app.ble2.BleHandlerHolder;
import app.ble2.CryptoUtils;
import app.ble2.GattCallback;
import app.ble2.LogoPlacement;
import app.ble2.ProtocolSession;

import app.codec2.Locale2;

import app.activity.ActivityDataSource;

import app.concurrent.ScanStarter;

import app.holder.Placeholder;

import app.state.StateCallback;

import app.util.PreconditionChecker;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.d0_2;
import androidx.work.impl.foreground.SystemForegroundService;

import io.sentry.M_2;
import io.sentry.c1_2;
import io.sentry.q1_2;
import io.sentry.z_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runnable whose work depends on {@link #mode}: it cancels a notification, notifies init
 * callbacks, checks for a firmware update, reacts to Bluetooth adapter state, updates GATT
 * state, scrolls a list, reports a value or runs the backpressure health check.
 */
public final class BackgroundTask implements Runnable, io.sentry.backpressure.a_2 {
    /**
     * Picks the branch in run; 8, or any number outside 0..7, takes the default health-check
     * branch, which casts source to q1_2.
     */
    public final int mode;
    public final Object source;
    /**
     * Not final because the default branch rewrites it as a counter on every run; a() returns it.
     */
    public int value;

    /**
     * The caller must give a source whose type matches the branch for mode, since run casts
     * without checking and would throw ClassCastException.
     */
    public BackgroundTask(Object source, int value, int mode) {
        this.mode = mode;
        this.source = source;
        this.value = value;
    }

    /**
     * Starts the counter at 0, which the log messages treat as normal sampling.
     */
    public BackgroundTask(q1_2 options) {
        this.mode = 8;
        this.value = 0;
        this.source = options;
    }

    /**
     * Copies the list, so later changes to the caller's list don't change which listeners run; a
     * value of 1 later means success and anything else means failure.
     */
    public BackgroundTask(List<QueryListener> callbacks, int initialCardinality, Throwable onInitError) {
        this.mode = 1;
        PreconditionChecker.checkNotNull(callbacks, "initCallbacks cannot be null");
        this.source = new ArrayList<QueryListener>(callbacks);
        this.value = initialCardinality;
    }

    @Override
    public int a() {
        return value;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ((SystemForegroundService) source).p.cancel(value);
                break;
            case 1:
                ArrayList<QueryListener> callbacks = (ArrayList<QueryListener>) source;
                final int n = callbacks.size();
                // Only exactly 1 counts as success; 0, negative numbers or 2 all call onFailed on
                // every listener.
                if (value != 1) {
                    for (int i = 0; i < n; ++i) {
                        callbacks.get(i).onFailed();
                    }
                } else {
                    for (int i = 0; i < n; ++i) {
                        callbacks.get(i).onInitialized();
                    }
                }
                break;
            case 2: {
                // Sends the device uuid, its current version and the app's package details as a
                // JSON POST, turns the reply into a LogoPlacement and posts that to the device's
                // client; the network calls block this thread up to the timeouts below.
                final ProtocolSession session = (ProtocolSession) source;
                Context ctx = session.device.client.context;
                String clientAddress = session.device.uuid;
                int version = value;
                String packageName = ctx.getPackageName();
                String appVersion = null;
                try {
                    appVersion = ctx.getPackageManager().getPackageInfo(packageName, 0).versionName;
                } catch (PackageManager.NameNotFoundException e) { }
                org.json.JSONObject jsonObject = new org.json.JSONObject();
                try {
                    jsonObject.put("uuid", clientAddress);
                    jsonObject.put("current_version", version);
                    jsonObject.put("platform", "Android");
                    jsonObject.put("package_name", packageName);
                    jsonObject.put("package_version", appVersion);
                    jsonObject.put("lib_version", "1.3.1");
                } catch (org.json.JSONException e) {
                    throw new RuntimeException(e);
                }
                String jsonPayload = jsonObject.toString();
                URL targetUrl;
                try {
                    targetUrl = new URL("https://api.flic.io/api/v1/buttons/versions/firmware2");
                } catch (MalformedURLException e) {
                    throw new RuntimeException(e);
                }
                HttpURLConnection connection = null;
                LogoPlacement result;
                try {
                    connection = (HttpURLConnection) targetUrl.openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    // Allows 60 000 ms each for connecting and for reading.
                    connection.setConnectTimeout(60 * 1000);
                    connection.setReadTimeout(60 * 1000);

                    try (OutputStream os = connection.getOutputStream()) {
                        os.write(jsonPayload.getBytes());
                    }
                    final int responseCode = connection.getResponseCode();
                    // Outcomes set the first LogoPlacement value: 60 for a non-200 status, 1440
                    // (24 * 60) for a null or unreadable reply, 20 after a download attempt, and
                    // 120 for an I/O failure on this request.
                    if (responseCode != 200) {
                        // errored out
                        result = new LogoPlacement(60, false, null);
                    } else {
                        // read values
                        String readBackJsonStr;
                        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                            int c;
                            StringBuilder sb = new StringBuilder();
                            // Reads one char at a time until -1, so the whole body is buffered
                            // before parsing.
                            while ((c = reader.read()) != -1) {
                                sb.append((char) c);
                            }
                            readBackJsonStr = sb.toString();
                        }
                        // A body that is exactly null yields 1440 with true as its flag, the only
                        // outcome that sets the flag.
                        if (readBackJsonStr.equals("null")) {
                            result = new LogoPlacement(24 * 60, true, null);
                        } else {
                            String firmwareUrl;
                            try {
                                JSONObject readBackJson = new JSONObject(readBackJsonStr);
                                // getString throws when the key is absent or the body isn't a JSON
                                // object; the catch turns both into a null URL.
                                firmwareUrl = readBackJson.getString("firmware_download_url");
                            } catch (JSONException e) {
                                firmwareUrl = null;
                            }
                            if (firmwareUrl == null) {
                                // unreadable reply
                                result = new LogoPlacement(24 * 60, false, null);
                            } else {
                                // Closes and nulls the version request before downloading, so the
                                // finally block doesn't disconnect it a second time.
                                connection.disconnect();
                                connection = null;

                                try {
                                    // new firmware found
                                    result = new LogoPlacement(20, false, CryptoUtils.download(firmwareUrl));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // A failed download keeps the same 20 as a successful one but
                                    // carries no data.
                                    result = new LogoPlacement(20, false, null);
                                }
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Catches I/O failures on this request, timeouts included, since
                    // SocketTimeoutException is an IOException; download errors are caught
                    // separately above.
                    result = new LogoPlacement(60 * 2, false, null);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                // ScanStarter gets this task, the result, false and mode 17; the outcome is
                // handled through the client's post, not here.
                session.device.client.post(new ScanStarter(this, result, false, 17));
                break;
            }
            case 3:
                // Disconnects every managed device first and collects those for which disconnect
                // returned true, then calls their listeners after the loop, so a listener that
                // changes the devices collection can't break the iteration.
                ArrayList<BleDeviceState> states = new ArrayList<>();
                for (BleDeviceState state2 : ((SetupState2) source).manager.devices) {
                    if (BleConnectionManager.disconnect(((SetupState2) source).manager, state2)) {
                        states.add(state2);
                    }
                }
                for (BleDeviceState state2 : states) {
                    state2.listener.onDisconnected(state2);
                }
                // 12: the Bluetooth adapter is on
                if (value == 12) {
                    // A null adapter is looked up once and cached on the manager; if there is
                    // still none, no device is reconnected.
                    BluetoothAdapter adapter = ((SetupState2) source).manager.adapter;
                    if (adapter == null) {
                        adapter = BluetoothAdapter.getDefaultAdapter();
                        ((SetupState2) source).manager.adapter = adapter;
                    }
                    if (adapter != null) {
                        for (BleDeviceState state2 : ((SetupState2) source).manager.devices) {
                            // Only devices flagged autoConnect are reconnected.
                            if (state2.autoConnect) {
                                BleConnectionManager.connect(((SetupState2) source).manager, state2);
                            }
                        }
                    }
                } else if (((SetupState2) source).manager.scanState != 0) {
                    // For any other adapter state, a scan in progress is wound down: state 1 stops
                    // the scan, states 2 and 3 disconnect the scan device, and in each of these
                    // cases the state listener gets 2 with a null first argument; state 0 skips
                    // all of this.
                    if (((SetupState2) source).manager.scanState == 1) {
                        BleHandlerHolder.instance.stopScan(((SetupState2) source).manager.adapter, ((SetupState2) source).manager.scanCallback);
                    }
                    if (((SetupState2) source).manager.scanState == 2 ||
                        ((SetupState2) source).manager.scanState == 3) {
                        BleConnectionManager.disconnect(((SetupState2) source).manager, ((SetupState2) source).manager.scanDevice);
                    }
                    ((SetupState2) source).manager.getStateListener().onStateChanged(null, 2);
                }
                break;
            case 4:
                GattCallback client = (GattCallback) source;
                // ignore callbacks that are no longer the active one
                if (client.owner.activeCallback != client) {
                    // Returning leaves connectionState unchanged, so a stale callback can't
                    // overwrite the state of the current one.
                    return;
                }
                // Stored before continueSetup so the setup step sees the new state; setup
                // continues only in phase 1.
                client.connectionState = value;
                if (client.phase == 1) {
                    GattCallback.continueSetup(client, false);
                }
                break;
            // value goes unchanged to the data source's update.
            case 5:
                ((ActivityDataSource) source).update(value);
                break;
            case 6:
                RecyclerView recyclerView = ((com.google.android.material.datepicker.m_2) source).t;
                // When D0 is true the request is dropped and nothing is logged.
                if (recyclerView.D0) {
                    break;
                } else {
                    d0_2 layoutManager = recyclerView.u0;
                    // Without a layout manager the request is only logged, not thrown.
                    if (layoutManager == null) {
                        Locale2.logMessage("RecyclerView", "Cannot smooth scroll without a LayoutManager set. " + "Call setLayoutManager with a non-null argument.");
                    } else {
                        layoutManager.x0(recyclerView, value);
                    }
                }
                break;
            case 7:
                // A null callback drops the value.
                final StateCallback callback = (StateCallback) ((Placeholder) source).callback;
                if (callback != null) {
                    callback.notifyValue(value);
                }
                break;
            // When z_2.a.i() is true, the counter resets to 0 and a message is logged only if it
            // was above 0; otherwise the counter rises by 1 each run. For example, three runs from
            // 0 where i() is false give 1, 2 and 3; a following run where i() is true logs and
            // resets it to 0.
            default:
                if (z_2.a.i()) {
                    if (value <= 0) {
                        value = 0;
                    } else {
                        ((q1_2) source).getLogger().l(c1_2.DEBUG, "Health check positive, reverting to normal sampling.");
                        value = 0;
                    }
                } else if (value < 10) {
                    value++;
                    ((q1_2) source).getLogger().l(c1_2.DEBUG, "Health check negative, downsampling with a factor of %d", value);
                }
                M_2 executor = ((q1_2) source).getExecutorService();
                // The task passes itself to the executor's v with 10 000 unless h() returns true;
                // start uses 500 for the first pass.
                if (!executor.h()) {
                    executor.v(this, 10 * 1000);
                }
                break;
        }
    }

    @Override
    public void start() {
        M_2 executor = ((q1_2) source).getExecutorService();
        if (!executor.h()) {
            executor.v(this, 500);
        }
    }
}
