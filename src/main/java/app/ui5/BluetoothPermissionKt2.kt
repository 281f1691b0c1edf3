/*
 * Composables that show content only once the required Bluetooth permissions are granted and the
 * adapter is switched on. BluetoothScanPermission picks its path by SDK level. Below 31, it first
 * requires location services, then asks for fine location through BluetoothConnectPermission. From
 * 31 on, it asks for the connect and scan permissions together. PermissionsContent sends any
 * permission list to RequirePermissions, and the rationale and denied screens share the same
 * onCancel. BluetoothPermissionRequest draws a settings card with a toggle and a confirmation
 * dialog.
 */
package app.ui5

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.device.bluetoothManager
import app.device.sendBluetoothState
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map

@Composable
fun BluetoothPermissionRequest(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // Reset whenever the checked value changes
    val showDialog = remember(checked) { mutableStateOf(false) }
    if (showDialog.value) {
        // The remembered lambda is tied to the current showDialog object, so it is recreated only
        // when checked creates a new state.
        val onDismiss = remember(showDialog) { { showDialog.value = false } }
        ConfirmDialog(
            onDismissRequest = onDismiss,
            confirmButton = { ConfirmToggleButton(onCheckedChange) },
            dismissButton = { DismissButton { showDialog.value = false } },
            title = { BluetoothDialogTitle() },
            text = { BluetoothDialogText() }
        )
    }
    SectionTitle(stringResource(2131820653))
    SettingsCard {
        // The row receives the MutableState itself rather than its value, so it can write to it.
        BluetoothToggleRow(checked, showDialog, onCheckedChange)
    }
}

@Composable
fun BluetoothConnectPermission(onCancel: () -> Unit, content: @Composable () -> Unit) {
    val permissions = buildList {
        // On SDK 31 and above, Bluetooth access is gated by BLUETOOTH_CONNECT. Below 31, fine
        // location permission gates it instead.
        if (Build.VERSION.SDK_INT < 31) {
            add("android.permission.ACCESS_FINE_LOCATION")
        } else {
            add("android.permission.BLUETOOTH_CONNECT")
        }
    }
    PermissionsContent(content, permissions, onCancel)
}

@Composable
fun BluetoothEnabledCheck(onCancel: () -> Unit, content: @Composable () -> Unit) {
    val context = LocalContext.current
    // The flow emits adapter state integers. Only STATE_ON maps to true, so a transitional state
    // such as turning on counts as disabled.
    val enabledUpdates = callbackFlow<Int> { sendBluetoothState(context) }
        .map { state -> state == BluetoothAdapter.STATE_ON }
    val manager = bluetoothManager(context)
    val adapter: BluetoothAdapter? = manager?.adapter
    // With no manager or no adapter, the starting value is false, so the disabled dialog shows
    // until the flow emits STATE_ON.
    val isEnabled = adapter != null && adapter.isEnabled
    val bluetoothEnabled by enabledUpdates.collectAsStateWithLifecycle(isEnabled)
    val contract = ActivityResultContracts.StartActivityForResult()
    // Any result code other than RESULT_OK, such as declining the enable request, calls onCancel.
    // RESULT_OK does nothing here, because content appears once the flow reports STATE_ON.
    val onResult: (ActivityResult) -> Unit = remember(onCancel) {
        { result -> if (result.resultCode != Activity.RESULT_OK) onCancel() }
    }
    val launcher = rememberLauncherForActivityResult(contract, onResult)
    if (bluetoothEnabled) {
        content()
    } else {
        AlertDialog(
            onDismissRequest = onCancel,
            confirmButton = { EnableBluetoothButton(launcher) },
            dismissButton = { DismissButton(onCancel) },
            title = { BluetoothDisabledTitle() },
            text = { BluetoothDisabledText() }
        )
    }
}

@Composable
fun PermissionsContent(content: @Composable () -> Unit, permissions: List<String>, onCancel: () -> Unit) {
    RequirePermissions(
        permissions,
        { PermissionRationale(onCancel) },
        { PermissionDenied(onCancel) },
        content
    )
}

@Composable
fun BluetoothScanPermission(onCancel: () -> Unit, content: @Composable () -> Unit) {
    // Below 31, location services must be on before the location permission is requested.
    if (Build.VERSION.SDK_INT < 31) {
        LocationEnabledCheck(onCancel) {
            BluetoothConnectPermission(onCancel, content)
        }
    } else {
        PermissionsContent(
            content,
            listOf("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN"),
            onCancel
        )
    }
}
