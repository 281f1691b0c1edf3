/*
 * Compose screens for a paired panic button: motion timer settings, a scan list for pairing, the
 * paired device's details, and a dialog tied to a bound BLE service. Each screen reads an
 * immutable state object and reports user actions only through the `publish` callback, never
 * changing that state itself. Local Compose state holds only slider drafts, the device picked for
 * confirmation and whether the dialog is open. `DetailsSection` opens `DismissableDialog`, which
 * binds the service and passes its state flow to `DialogContent`.
 */
package app.pairing.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.belvitra.core.common.services.BluetoothLeService
import app.model.LocalAppInfo
import app.model.LocalConfig
import app.alert2.ButtonUiState
import app.alert2.ScannedDevice
import app.devices.pairedDeviceOf
import app.services.ServiceBinder
import app.forms.FormFields
import app.ui.components.ActionButton
import app.util.captionText
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit

/**
 * Shows the motion monitoring switch and, only while monitoring is enabled, two sliders. Each
 * slider edits a local draft and publishes a single event when the drag ends, so intermediate
 * values never leave this screen.
 */
@Composable
fun TimerSection(state: PanicState, publish: (Any) -> Unit) {
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        FormFields.showCaption(stringResource(R.string.HAVE_JSCRIPT))
        val button = state.panicButton
        val monitoring = button.motionMonitoringEnabled
        FormFields.textInput(
            title = stringResource(R.string.FLYTECH_DIR),
            checked = monitoring,
            onCheckedChange = { publish(PanicButtonEvent.MotionMonitoringChanged(it)) }
        )
        Spacer(Modifier.height(dimensionResource(2131166019)))
        Text(
            stringResource(R.string.FLYTECH_GEO),
            modifier = Modifier.padding(horizontal = dimensionResource(2131165356)),
            color = LocalConfig.current.primary,
            style = MaterialTheme.typography.bodySmall
        )
        if (button.motionMonitoringEnabled) {
            FormFields.showCaption(captionText(LocalAppInfo.current.motion.title))
            // Keyed on the stored value, so the draft resets whenever new state arrives. The
            // slider has no steps, so `toInt()` truncates, for example 27.9 becomes 27 seconds.
            val seconds = remember(button.motionPanicSeconds) { mutableIntStateOf(button.motionPanicSeconds) }
            Row(Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.IMPORT_BUTTON), modifier = Modifier.weight(1f))
                Text("${seconds.intValue} secs")
            }
            Slider(
                value = seconds.intValue.toFloat(),
                onValueChange = { seconds.intValue = it.toInt() },
                valueRange = 20f..40f,
                onValueChangeFinished = { publish(PanicButtonEvent.MotionPanicSecondsChanged(seconds.intValue)) }
            )
            Spacer(Modifier.height(dimensionResource(2131165784)))
            // The warning delay is stored in seconds but edited in whole minutes
            val minutes = remember(button.motionWarningSeconds) {
                // `toLong(DurationUnit.MINUTES)` drops any partial minute, so 150 stored seconds
                // show as 2 min; the finished slider publishes minutes, not seconds.
                mutableLongStateOf(button.motionWarningSeconds.seconds.toLong(DurationUnit.MINUTES))
            }
            Row(Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.FLYTECH_SIZE), modifier = Modifier.weight(1f))
                Text("${minutes.longValue} min")
            }
            // Three steps over 1..5 give five stops (1, 2, 3, 4, 5), so `toLong()` lands on whole
            // minutes.
            Slider(
                value = minutes.longValue.toFloat(),
                onValueChange = { minutes.longValue = it.toLong() },
                valueRange = 1f..5f,
                steps = 3,
                onValueChangeFinished = { publish(PanicButtonEvent.MotionWarningMinutesChanged(minutes.longValue)) }
            )
        }
    }
}

/**
 * Lists scanned devices and toggles scanning. Tapping a device opens a confirmation dialog, and
 * only its OK button publishes `Pair`.
 */
@Composable fun DeviceListSection(state: VbttnState, publish: (Any) -> Unit) {
    var selected by remember { mutableStateOf<ScannedDevice?>(null) }
    // The dialog exists only while `selected` is non-null. OK, Cancel and an outside dismiss all
    // clear it; OK clears it before publishing the chosen device.
    selected?.let { device ->
        AlertDialog(
            onDismissRequest = { selected = null },
            confirmButton = {
                TextButton(onClick = { selected = null; publish(PairingEvent.Pair(device)) }) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { selected = null }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text(device.name) },
            text = {}
        )
    }
    Column(Modifier.fillMaxSize()) {
        Text(
            stringResource(R.string.FLYTECH_LOC),
            modifier = Modifier.padding(dimensionResource(2131165356))
        )
        val devices = state.scannedDevices
        val scanning = state.scanning
        // A null or empty list shows a message that depends on whether a scan is running. The
        // `weight(1f)` on either branch keeps the divider and button pinned to the bottom.
        if (devices.isNullOrEmpty()) Text(
            if (scanning) { stringResource(2131821585) } else { stringResource(2131821579) },
            modifier = Modifier.weight(1f).padding(dimensionResource(2131165356))
        )
        else LazyColumn(
            modifier = Modifier.fillMaxWidth().weight(1f).padding(dimensionResource(2131165356))
        ) {
            // `items` needs a `List`, so the scanned collection is converted first.
            items(devices.toList()) { device ->
                Text(device.name, modifier = Modifier.clickable { selected = device })
            }
        }
        HorizontalDivider()
        Box(
            Modifier.fillMaxWidth().padding(dimensionResource(2131165356)),
            contentAlignment = Alignment.Center
        ) {
            // Label and colour both follow `scanning`, so the button reads as stop while scanning
            // and as start otherwise.
            val text = if (scanning) { stringResource(2131821586) } else { stringResource(2131821583) }
            val tint = if (scanning) LocalConfig.current.primary else MaterialTheme.colorScheme.primary
            ActionButton(
                modifier = Modifier.fillMaxWidth(),
                text = text,
                color = tint,
                onClick = { publish(if (state.scanning) PairingEvent.StopScan else PairingEvent.StartScan) }
            )
        }
    }
}

/**
 * Shows the paired device's info and switches, with an unpair button at the bottom. The extra
 * dialog is controlled by `showDialog` and composed above the column.
 */
@Composable fun DetailsSection(
    state: PanicState, publish: (Any) -> Unit
) {
    var showDialog by remember { mutableStateOf(false) }
    if (showDialog) {
        DismissableDialog(onDismiss = { showDialog = false })
    }
    Column(Modifier.fillMaxSize()) {
        val button = state.panicButton
        // `Column` is inline, so this `return` leaves `DetailsSection` itself. With no paired
        // device, the screen stays an empty column, while the dialog above may still show.
        val device = pairedDeviceOf(button) ?: return
        Column(Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState())) {
            FormFields.showCaption(stringResource(R.string.IMPORT_NOTE))
            FormFields.infoRow(title = stringResource(2131820813), value = device.name)
            FormFields.infoRow(title = stringResource(2131821415), value = stringResource(2131820707))
            FormFields.infoRow(
                title = stringResource(2131821006),
                value = stringResource(2131821400, LocalAppInfo.current.product.name)
            )
            // Both switches publish their new value and rely on the next state to redraw.
            FormFields.textInput(
                title = stringResource(2131820636),
                checked = button.primarySwitchEnabled,
                onCheckedChange = { publish(PanicButtonEvent.PrimarySwitchChanged(it)) }
            )
            FormFields.textInput(
                title = stringResource(2131820764),
                checked = button.secondarySwitchEnabled,
                onCheckedChange = { publish(PanicButtonEvent.SecondarySwitchChanged(it)) }
            )
            // The value text reflects the motion flag. Tapping the row publishes
            // `OpenMotionSettings` instead of toggling anything here.
            FormFields.infoRow(
                title = stringResource(2131821116),
                value = if (button.motionMonitoringEnabled) stringResource(2131821245) else stringResource(2131821244),
                onClick = { publish(PanicButtonEvent.OpenMotionSettings) }
            )
            // Setting the flag makes the next recomposition compose `DismissableDialog` at the top
            // of this function.
            FormFields.infoRow(title = stringResource(2131821518), onClick = { showDialog = true })
        }
        HorizontalDivider()
        Box(
            Modifier.fillMaxWidth().padding(dimensionResource(2131165356)),
            contentAlignment = Alignment.Center
        ) {
            // `Unpair` carries the device resolved above, which is never null at this point.
            ActionButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(2131821576),
                color = LocalConfig.current.secondary,
                onClick = { publish(PanicButtonEvent.Unpair(device)) }
            )
        }
    }
}

/**
 * Renders nothing until the bound service hands back a `ServiceBinder`, then shows `DialogContent`
 * for its state. The binder sits in remembered state, so its arrival triggers recomposition.
 */
@Composable fun DismissableDialog(onDismiss: () -> Unit) {
    val context = LocalContext.current
    val binder = remember { mutableStateOf<ServiceBinder?>(null) }
    // Keeps a binding to the BLE service while the dialog is in the composition
    DisposableEffect(context) {
        val connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                // A binder of any other type becomes null here, and the dialog then shows nothing.
                binder.value = service as? ServiceBinder
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                binder.value = null
            }
        }
        context.bindService(Intent(context, BluetoothLeService::class.java), connection, Context.BIND_AUTO_CREATE)
        onDispose { context.unbindService(connection) }
    }
    // The service's state flow is collected as Compose state, so each emission recomposes
    // `DialogContent`.
    binder.value?.let { service ->
        val uiState by service.state.collectAsState()
        DialogContent(uiState) { onDismiss() }
        LaunchedEffect(Unit) {
            snapshotFlow { uiState }.collect {}
        }
    }
}

/**
 * The first matching branch wins, so an error takes priority over connecting. With neither flag
 * set, nothing is drawn. Dismissing the sheet and pressing OK both call `onDismiss`.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable fun DialogContent(state: ButtonUiState, onDismiss: () -> Unit) {
    when {
        state.showError -> {
            Text(
                stringResource(R.string.PERMISSION_PARMLISICE)
            )
        }
        state.isConnecting -> ModalBottomSheet(onDismissRequest = onDismiss) {
            TextButton(onClick = onDismiss) {
                Text(stringResource(android.R.string.ok))
            }
        }
    }
}
