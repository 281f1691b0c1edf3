/*
 * Scanning for V.BTTN buttons and pairing or unpairing one, split over three cooperating parts.
 * VBTTNLaunchBlock follows the screen state's scanning flag, starts and stops the Bluetooth LE
 * scan with BleScanCallback, and hands that callback the same pendingItems list that
 * VBTTNClickHandler clears. The callback adds each new matching device to that shared list and
 * posts the whole list to the view model. The screen draws the view model's state and sends pair,
 * unpair and scan-toggle events back. The launch block must assign the list before results arrive,
 * or a tap's clear will not reach the callback's list.
 */
package components

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Build
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import app.alert2.ScannedDevice
import android.bluetooth.BluetoothManager
import app.forms.FormFields
import app.pairing.ui.OnDeviceUnpaired
import app.pairing.ui.OnDevicesScanned
import app.pairing.ui.OnPairDevice
import app.pairing.ui.PanicState
import app.pairing.ui.ToggleScanningEvent
import app.pairing.ui.VBTTNState
import app.ui.TopBar
import com.belvitra.settings.ApplyTheme
import com.belvitra.settings.VBTTNActivity
import com.belvitra.settings.VBTTNItem
import com.belvitra.settings.VBTTNViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlin.time.Duration.Companion.seconds
import timber.log.Timber

/**
 * The V.BTTN scan's results (`app.ble2.BleScanCallback` kind 1, written out): a V.BTTN ("V.ALRT"
 * name) that every scan match reports, with the permission to read its name, joins [scannedDevices]
 * once (by address), and the whole list goes to the view model.
 */
class BleScanCallback(val activity: VBTTNActivity) : ScanCallback() {
    /** The devices found; the launch block hands its list in. */
    var scannedDevices: MutableList<VBTTNItem?> = mutableListOf()

    /**
     * The BLUETOOTH_CONNECT check inside is what guards the name read on API 31 and later.
     */
    @SuppressLint("MissingPermission")
    override fun onScanResult(callbackType: Int, result: ScanResult) {
        // First-match and match-lost callbacks are ignored; only the all-matches kind adds
        // devices.
        if (callbackType != ScanSettings.CALLBACK_TYPE_ALL_MATCHES) return
        // A result of 0 is a granted permission; without it the device name cannot be read, so the
        // result is dropped.
        if (Build.VERSION.SDK_INT >= 31 && ContextCompat.checkSelfPermission(activity, "android.permission.BLUETOOTH_CONNECT") != 0) return
        val device = result.device ?: return
        val name = device.name ?: return
        // A result without an address, or whose name lacks the prefix, is skipped.
        if (device.address == null || !name.startsWith("V.ALRT")) return
        // Duplicates are matched by address. Two results for one address give one item, and that
        // item keeps the RSSI of its first sighting.
        if (scannedDevices.none { it?.device?.address == device.address }) {
            scannedDevices.add(ScannedDevice(device, name, result.rssi))
        }
        // This runs on every accepted match, even a duplicate. filterNotNull builds a new list, so
        // the view model gets a snapshot rather than the shared list.
        activity.viewModel.onEvent(OnDevicesScanned(scannedDevices.filterNotNull()))
    }

    /**
     * Only logged; the state's scanning flag is not reset here.
     */
    override fun onScanFailed(errorCode: Int) {
        Timber.e("Scan failed: $errorCode")
    }
}

/**
 * The V.BTTN screen: the paired V.BTTN and its unpairing, or the V.BTTNs that a scan found (a tap
 * pairs one) and the scan's start and stop.
 */
@Composable
fun VBTTNClickHandler(viewModel: VBTTNViewModel, pendingItems: MutableList<VBTTNItem?>) = ApplyTheme {
    // The cast throws unless the screen is hosted in an Activity.
    val activity = LocalContext.current as Activity
    val settings = (viewModel.uiState.collectAsState().value as PanicState).panicButton
    val state = viewModel.stateModel.state.collectAsState().value as VBTTNState
    Scaffold(topBar = { TopBar.render(stringResource(2131821571), null) { activity.finish() } }) { padding ->
        Column(Modifier.padding(padding)) {
            // A non-null address means a button is paired, and this chooses between the two
            // layouts.
            val address = settings.address
            if (address != null) {
                // A paired device with no name shows its address instead.
                FormFields.Item(stringResource(2131821571), settings.name ?: address) {}
                Button(onClick = { viewModel.onEvent(OnDeviceUnpaired) }) { Text(stringResource(2131821576)) }
            } else {
                state.scannedDevices.orEmpty().forEach { device ->
                    FormFields.Item(device.displayName, device.device.address) {
                        // Emptying the shared list means devices found from now on are gathered
                        // from scratch.
                        pendingItems.clear()
                        viewModel.onEvent(OnPairDevice(device))
                    }
                }
                // Sends the opposite of the current flag. The launch block reacts to the change.
                Button(onClick = { viewModel.onEvent(ToggleScanningEvent(!state.scanning)) }) {
                    Text(stringResource(if (state.scanning) 2131821586 else 2131821583))
                }
            }
        }
    }
}

/**
 * The scan (`app.pairing.ui.ScanToggleLambda`, written out): it runs while the screen's state asks
 * for one, with the permission to scan and a Bluetooth LE scanner, and stops after ten seconds.
 */
@SuppressLint("MissingPermission")
suspend fun VBTTNLaunchBlock(viewModel: VBTTNViewModel, pendingItems: MutableList<VBTTNItem?>, bleCallback: BleScanCallback) {
    // Shares one list with the callback so the screen's clear reaches it.
    bleCallback.scannedDevices = pendingItems
    val activity = bleCallback.activity
    @Suppress("UNCHECKED_CAST")
    (viewModel.stateModel.state as StateFlow<VBTTNState>).map { it.scanning }.distinctUntilChanged().collectLatest { scanning ->
        if (Build.VERSION.SDK_INT < 31 || ContextCompat.checkSelfPermission(activity, "android.permission.BLUETOOTH_SCAN") == 0) {
            val scanner = activity.getSystemService(BluetoothManager::class.java)?.adapter?.bluetoothLeScanner
            if (scanner != null) {
                if (scanning) scanner.startScan(bleCallback) else scanner.stopScan(bleCallback)
            }
        }
        // A false flag ends here, once any scan is stopped.
        if (!scanning) return@collectLatest
        try {
            // If the user stops the scan at 4 s, this wait is cancelled. The finally block stops
            // the scan, and the event below is never sent.
            delay(10.seconds)
        } finally {
            // Runs on both timeout and cancellation, so no scan outlives its block.
            if (Build.VERSION.SDK_INT < 31 || ContextCompat.checkSelfPermission(activity, "android.permission.BLUETOOTH_SCAN") == 0) {
                activity.getSystemService(BluetoothManager::class.java)?.adapter?.bluetoothLeScanner?.stopScan(bleCallback)
            }
        }
        // Reached only after a full ten seconds. The false flag it sets runs the block again,
        // which calls stopScan once more and returns.
        viewModel.onEvent(ToggleScanningEvent(false))
    }
}
