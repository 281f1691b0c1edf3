/*
 * Singleton that scans for peripherals advertising one service UUID and keeps one GATT connection
 * per device, posting timed work on a shared handler. startScan installs a reusable scan callback,
 * starts a low-latency scan filtered on SERVICE_UUID and posts a 10-second timeout.
 * takePendingResult cancels that timeout and the other posted tasks and hands back the waiting
 * callback. connectDevice opens an auto-connecting LE link and stores its callback on the device
 * state, clearConnection tears that link down, and scheduleReconnect closes it and posts a delayed
 * retry.
 */
package app.ble2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.ParcelUuid;
import android.os.SystemClock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.UUID;

import app.codec2.Locale2;
import app.selrera.ConnectCallback;
import app.runtime.TaskDelegate;
import app.scan.ScanStarter;

public final class BleConnectionManager {
   public static final BleConnectionManager INSTANCE = new BleConnectionManager();

   /**
    * Of the three UUIDs, only SERVICE_UUID is used in this class, as the scan filter.
    */
   public static final UUID SERVICE_UUID = UUID.fromString("00420000-8F59-4420-870D-84F3B617E493");
   public static final UUID WRITE_CHARACTERISTIC_UUID = UUID.fromString("00420001-8F59-4420-870D-84F3B617E493");
   public static final UUID NOTIFY_CHARACTERISTIC_UUID = UUID.fromString("00420002-8F59-4420-870D-84F3B617E493");

   public final TaskDelegate scanWrapper = new TaskDelegate(this);
   /**
    * Guards the initialized flag checked in getInstance.
    */
   public final Object lock = new Object();
   public final LinkedList pendingDevices = new LinkedList();
   public final SetupState2 stopScanTask = new SetupState2(this, 0);
   public final SetupState2 reconnectTask = new SetupState2(this, 1);
   public final HashSet knownAddresses = new HashSet();

   public Context context;
   public BluetoothManager bluetoothManager;
   public BluetoothAdapter bluetoothAdapter;
   public BleHandlerHolder handler;
   public boolean initialized;
   public SiteDeviceService bleCallback;

   public int scanState;
   public ConnectCallback pendingResult;
   public ScanTimeoutTask scanTimeout;
   public Placeholder pendingTask;
   public ScanStarter gattTask;
   public BleDeviceState currentDevice;
   public int retryCount;

   /**
    * Throws IllegalStateException until initialized is true, reading the flag under lock.
    */
   public static BleConnectionManager getInstance() {
      BleConnectionManager manager = INSTANCE;

      synchronized (manager.lock) {
         if (!manager.initialized) {
            throw new IllegalStateException("Not initialized");
         }

         return manager;
      }
   }

   /**
    * Clears the pending callback and removes the scan timeout, pending task and GATT task from the
    * handler so none of them fires later. The old callback, possibly null, goes to the caller, so
    * only one caller receives it.
    */
   public final ConnectCallback takePendingResult() {
      ConnectCallback result = this.pendingResult;
      this.pendingResult = null;

      if (this.scanTimeout != null) {
         this.handler.removeCallbacks(this.scanTimeout);
         this.scanTimeout = null;
      }

      if (this.pendingTask != null) {
         this.handler.removeCallbacks(this.pendingTask);
         this.pendingTask = null;
      }

      if (this.gattTask != null) {
         this.handler.removeCallbacks(this.gattTask);
         this.gattTask = null;
      }

      this.scanState = 0;
      this.currentDevice = null;
      return result;
   }

   public static void startScan(BleConnectionManager self) {
      BleHandlerHolder holder = BleHandlerHolder.SHARED;
      BluetoothAdapter adapter = self.bluetoothAdapter;
      TaskDelegate blescanwrapper = self.scanWrapper;
      // The scan callback is created once and kept in the wrapper, so later scans reuse the same
      // instance.
      if (blescanwrapper.payload == null) {
         blescanwrapper.payload = new BleScanCallback(blescanwrapper, 0);
      }

      ArrayList<ScanFilter> filters = new ArrayList<>();
      filters.add(new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString(SERVICE_UUID.toString())).build());
      // Caches the scanner in the shared holder on first use; getBluetoothLeScanner returns null
      // while the adapter is off, and the check below turns that into a log message.
      if (holder.value == null) {
         holder.value = adapter.getBluetoothLeScanner();
      }

      try {
         BluetoothLeScanner scanner = (BluetoothLeScanner) holder.value;
         if (scanner == null) {
            throw new IllegalStateException("BT Adapter is not turned ON");
         }

         // Scan mode 2 is low latency.
         scanner.startScan(filters, new ScanSettings.Builder().setScanMode(2).build(), (ScanCallback)blescanwrapper.payload);
      } catch (IllegalStateException e) {
         Locale2.log("ScanWrapper", "BT Adapter is not turned ON");
      }

      // The timeout fires 10 seconds after the scan starts unless takePendingResult removes it
      // first.
      self.scanTimeout = new ScanTimeoutTask(self, 0);
      self.handler.postDelayed(self.scanTimeout, 10000L);
   }

   /**
    * Runs the task immediately when already on the handler's looper thread and otherwise queues
    * it, so either way it executes on that thread.
    */
   public final void runOnHandlerThread(Runnable runnable) {
      BleHandlerHolder looperHolder = this.handler;
      if (Thread.currentThread() == ((Handler) looperHolder.value).getLooper().getThread()) {
         runnable.run();
      } else {
         this.handler.post(runnable);
      }
   }

   /**
    * Closes any open GATT client without calling disconnect and drops the callback before posting
    * the retry.
    */
   public final void scheduleReconnect(BleDeviceState device) {
      if (device.gattCallback != null) {
         device.gattCallback.gatt.close();
         device.gattCallback = null;
      }

      // Retry after a random delay of 20 to 23 minutes.
      device.reconnectTask = new ReconnectTask(this, device, 1);
      // For example, Math.random() of 0.5 gives (1.5 + 20) * 60000 = 1,290,000 ms.
      this.handler.postDelayed(device.reconnectTask, (long)((Math.random() * 3.0 + 20.0) * 60000.0));
   }

   /**
    * Closes any socket, disconnects and closes the GATT client, cancels session timers and removes
    * the device's queued tasks. It returns true only when reconnectPending was set, and clears
    * that flag.
    */
   public static boolean clearConnection(BleConnectionManager self, BleDeviceState device) {
      String address = device.address;
      if (device.gattCallback != null) {
         // A link opened less than 300 ms ago makes the calling thread sleep a full 300 ms before
         // teardown.
         if (SystemClock.uptimeMillis() - device.gattCallback.startTime < 300L) {
            try {
               Thread.sleep(300L);
            } catch (InterruptedException e) {
               // Restores the interrupt flag so callers can still see the interruption.
               Thread.currentThread().interrupt();
            }
         }

         if (device.gattCallback.socket != null) {
            try {
               device.gattCallback.socket.close();
            } catch (IOException ignored) {
            }

            device.gattCallback.socket = null;
         }

         // Disconnects before close, so the link is dropped before the GATT client is released.
         device.gattCallback.gatt.disconnect();
         device.gattCallback.gatt.close();
         if (device.gattCallback.session != null) {
            device.gattCallback.session.cancelTimers();
         }

         if (device.gattCallback.pendingTask != null) {
            device.gattCallback.manager.handler.removeCallbacks(device.gattCallback.pendingTask);
            device.gattCallback.pendingTask = null;
         }

         device.gattCallback = null;
      }

      if (device.reconnectTask != null) {
         self.handler.removeCallbacks(device.reconnectTask);
         device.reconnectTask = null;
      }

      if (device.reconnectPending) {
         device.reconnectPending = false;
         return true;
      } else {
         return false;
      }
   }

   public static void connectDevice(BleConnectionManager self, BleDeviceState device) {
      BluetoothDevice remote = self.bluetoothAdapter.getRemoteDevice(device.address);
      GattCallback callback = new GattCallback(self, device);
      remote.getAddress();
      // Calls connectGatt with autoConnect true and transport 2, which is LE.
      BluetoothGatt gatt = remote.connectGatt(self.context, true, callback, 2);
      // A null GATT while the adapter is on counts as a failed attempt: it schedules a retry, runs
      // the fallback and reports status 17. With the adapter off, nothing is done.
      if (gatt == null) {
         if (self.bluetoothAdapter.isEnabled()) {
            self.scheduleReconnect(device);
            if (device.fallback != null) {
               device.fallback.run();
            }

            device.owner.notifyResult(device, 17, 0);
         }
      } else {
         callback.gatt = gatt;
         device.gattCallback = callback;
         // clearConnection's 300 ms check measures from this time.
         callback.startTime = SystemClock.uptimeMillis();
      }
   }
}
