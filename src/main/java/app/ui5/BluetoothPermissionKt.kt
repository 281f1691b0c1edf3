/*
 * Gates composable content behind Bluetooth runtime permissions and a switched-on adapter.
 * requestPermissions picks the permission for the running SDK level and passes it to
 * permissionDialog, which shows the content once every listed permission is granted and otherwise
 * shows a PermissionDialog. bluetoothGate separately watches the adapter state, showing the
 * content while it is enabled and otherwise a dialog whose confirm button starts the system enable
 * request. Each gate forwards onCancel so the caller decides what declining means.
 */
package app.ui5

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.android.bluetoothEnabledFlow
import app.android.bluetoothManager
import app.model.LocalConfig

@Composable
fun requestPermissions(onCancel: () -> Unit, content: @Composable () -> Unit) {
    // Collect runtime permission
    val permissions = buildList {
        // Below API 31 Bluetooth access is covered by fine location; from 31 on BLUETOOTH_CONNECT
        // is the runtime permission, so the list always holds exactly one entry.
        if (Build.VERSION.SDK_INT < 31) {
            add(Manifest.permission.ACCESS_FINE_LOCATION)
        } else {
            add(Manifest.permission.BLUETOOTH_CONNECT)
        }
    }

    // Show the content once the permissions are granted
    permissionDialog(content, permissions, onCancel)
}

@Composable
fun bluetoothGate(onCancel: () -> Unit, content: @Composable () -> Unit) {
    val context = LocalContext.current
    val flow = context.bluetoothEnabledFlow()
    val bm: BluetoothManager? = context.bluetoothManager
    // Reading the adapter synchronously gives the first composition the real state instead of
    // waiting for the flow to emit; a missing manager or adapter counts as disabled.
    val initial = bm?.adapter?.isEnabled == true
    val enabled = flow.collectAsState(initial)

    // Only a non-OK result is acted on; after an OK result nothing happens here, and the content
    // appears only once enabled turns true.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) {
            onCancel()
        }
    }

    // The state comes from collectAsState, so an emission from the flow recomposes this branch and
    // swaps the dialog for the content.
    if (enabled.value) {
        content()
    } else {
        AppDialog(
            onDismissRequest = onCancel,
            confirmButton = {
                TextButton(onClick = { launcher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)) }) {
                    Text(stringResource(R.string.enable))
                }
            },
            dismissButton = {
                TextButton(onClick = onCancel) {
                    Text(stringResource(R.string.cancel))
                }
            },
            title = { Text(stringResource(R.string.bluetooth_disabled_title)) },
            text = { Text(stringResource(R.string.bluetooth_disabled_message)) }
        )
    }
}

@Composable
fun permissionDialog(content: @Composable () -> Unit, permissions: List<String>, onCancel: () -> Unit) {
    // Remembered so it survives recomposition; it flips to true when rememberPermissionsState
    // invokes its callback and is passed on to PermissionDialog.
    val permissionRequested = remember { mutableStateOf(false) }
    val permissionsState = rememberPermissionsState(permissions) { permissionRequested.value = true }
    if (permissionsState.allPermissionsGranted) {
        content()
    } else {
        val title = stringResource(R.string.bluetooth_permission_title)
        // Both strings take the configured device name, and the enable message also takes the app
        // name, so the texts follow LocalConfig.
        val body = stringResource(R.string.bluetooth_permission_required, LocalConfig.current.device.name)
        val enableMessage = stringResource(
            R.string.enable_bluetooth_message,
            LocalConfig.current.device.name,
            LocalConfig.current.app.name
        )
        PermissionDialog(
            permissionsState = permissionsState,
            permissionRequested = permissionRequested.value,
            title = title,
            body = body,
            msg = enableMessage,
            onCancel = onCancel
        )
    }
}
