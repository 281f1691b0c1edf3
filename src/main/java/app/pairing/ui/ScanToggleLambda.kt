/*
 * Starts or stops a Bluetooth LE scan to match the scanning flag, then switches scanning off
 * through the view model after a wait. The delay runs inside the caller's coroutine and ends if
 * that coroutine is cancelled.
 */
package app.pairing.ui

import android.os.Build
import androidx.compose.runtime.State
import androidx.core.content.ContextCompat
import app.android.getBluetoothManager
import com.belvitra.button.vbttn.VBTTNActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

 class ScanToggleLambda(
    private val activity: VBTTNActivity,
    private val state: State<VBTTNState>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val scanning = state.value.scanning
        // Below API 31 no runtime scan permission applies. From API 31 on, the scanner is used
        // only when BLUETOOTH_SCAN is granted, where 0 means PERMISSION_GRANTED.
        if (Build.VERSION.SDK_INT < 31 ||
            ContextCompat.checkSelfPermission(activity, "android.permission.BLUETOOTH_SCAN") == 0
        ) {
            val scanner = getBluetoothManager(activity)?.adapter?.bluetoothLeScanner
            if (scanner != null) {
                if (scanning) {
                    scanner.startScan(activity.scanCallback)
                } else {
                    scanner.stopScan(activity.scanCallback)
                }
            }
        }
        // The flag is read again here, and the timer starts even when no scanner was found.
        if (!state.value.scanning) {
            return
        }
        // A running scan is stopped automatically after ten seconds
        delay(10.seconds)
        activity.viewModel.onEvent(ToggleScanningEvent(false))
    }
}
