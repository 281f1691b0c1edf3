/*
 * Receives BLE scan results and failures and routes them by kind. For kind 0, a result's device
 * and manufacturer data are copied into a ScanResultData and posted to the scanner's dispatcher as
 * a DeferredTask, so the work runs there rather than in the callback, and failures are posted as a
 * ScanFailureTask carrying the error code. For other kinds, a result must pass a chain of checks
 * before its device joins the activity's scannedDevices, deduplicated by address. The whole list
 * is then sent to the view model as OnDevicesScanned, and failures are only logged.
 */
package app.ble2

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.os.Build
import app.alert2.ScannedDevice
import app.pairing.ui.OnDevicesScanned
import app.scanner.BleScanner
import app.scanner.ScanResultData
import app.tasks.DeferredTask
import cc.i_2
import com.belvitra.button.vbttn.VBTTNActivity
import P3.a_2
import P3.b_2
import P3.c_2
import app.ui5.L5_2
import app.ui5.V5_2
import timber.log.Timber
import androidx.core.content.ContextCompat

// kind 0 forwards scan events to a BleScanner; any other kind feeds the VBTTNActivity device list.
class BleScanCallback(val target: Any, val kind: Int) : ScanCallback() {

    @SuppressLint("MissingPermission")
    override fun onScanResult(callbackType: Int, result: ScanResult) {
        when (kind) {
            0 -> {
                val skey = ScanResultData()
                val record = result.scanRecord
                // Results without a scan record are dropped before anything is posted.
                if (record == null) return
                skey.device = result.device
                skey.manufacturerData = record.manufacturerSpecificData
                val rawData = record.bytes
                val callback = target as BleScanner
                val address = (skey.device as BluetoothDevice).toString()
                callback.dispatcher.post(DeferredTask(callback, skey, false, 17))
            }
            else -> {
                val activityDelegate = target as VBTTNActivity
                val ignore = a_2()
                // Yields the device only if every check passes, otherwise the raised value
                val device = try {
                    val raise = c_2(ignore, 0)
                    // Only callback type 1, ScanSettings.CALLBACK_TYPE_ALL_MATCHES, passes this
                    // check.
                    raise.c(callbackType == 1)
                    // On API 31 and above, BLUETOOTH_CONNECT must be granted (0 is
                    // PERMISSION_GRANTED) before the device's address and name are read.
                    if (Build.VERSION.SDK_INT >= 31) {
                        raise.c(ContextCompat.checkSelfPermission(activityDelegate, "android.permission.BLUETOOTH_CONNECT") == 0)
                    }
                    val scanned = result.device
                    raise.d(scanned)
                    // Address and name must be non-null, and the name must also pass i_2.q with
                    // "V.ALRT".
                    raise.d(scanned.address)
                    val name = scanned.name
                    raise.d(name)
                    raise.c(i_2.q(name, "V.ALRT", false))
                    ignore.c()
                    scanned
                } catch (e: b_2) {
                    // ignore.c() runs on all three exits of the try: success, b_2 and any other
                    // throwable.
                    ignore.c()
                    // V5_2.b turns the b_2 into the result. A null result skips the list update
                    // below.
                    V5_2.b(e, ignore) as BluetoothDevice?
                } catch (e: Throwable) {
                    ignore.c()
                    L5_2.a(e)
                    throw e
                }
                if (device != null) {
                    // This is a linear search by address. A device already in the list keeps the
                    // name and rssi it was first stored with.
                    var found = false
                    val it = activityDelegate.scannedDevices.iterator()
                    while (it.hasNext()) {
                        val sv = it.next()
                        if (sv.device.address == device.address) {
                            found = true
                            break
                        }
                    }
                    if (!found) {
                        activityDelegate.scannedDevices.add(
                            ScannedDevice(
                                device,
                                device.name ?: "Unknown",
                                result.rssi
                            )
                        )
                    }
                    // Fires on every accepted result, including repeats, and always carries the
                    // full list.
                    activityDelegate.viewModel.onEvent(OnDevicesScanned(activityDelegate.scannedDevices))
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun onScanFailed(errorCode: Int) {
        when (kind) {
            0 -> {
                val callback = target as BleScanner
                callback.dispatcher.post(ScanFailureTask(callback, errorCode))
            }
            else -> {
                // For non-zero kinds a failure is only logged, and the device list is left as it
                // is.
                Timber.a.c("Scan failed: $errorCode")
            }
        }
    }
}
