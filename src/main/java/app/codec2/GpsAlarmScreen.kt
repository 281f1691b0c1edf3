/*
 * Shows a GPS tracker card fed by the bound tracking service, with dialogs for syncing and for
 * muting or unmuting an alarm. GpsSyncSection keeps the binder in state and draws nothing until
 * both the binder and its data source have values. AlarmDeviceCard turns the count/device pair and
 * the reminder state into a clickable row. Clicking opens a confirm dialog whose Mute/Unmute
 * button opens a second dialog that calls perform.
 */
package app.codec2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.data.models.GpsDevice
import app.reminder.ReminderState
import app.sync.LocalSyncInfo
import app.tracking.TrackingBinder
import app.ui5.ConfirmDialog
import com.belvitra.R
import com.belvitra.tracking.TrackingService

@Composable
fun GpsSyncSection(syncTime: Long = LocalSyncInfo.current.syncTime, onSync: () -> Unit) {
    val ctx = LocalContext.current
    val holder = remember { mutableStateOf<TrackingBinder?>(null) }
    // Keeps the tracking service bound while this section is in the composition.
    DisposableEffect(ctx) {
        val connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                // The safe cast leaves the holder null if the service returns another binder type,
                // so the section stays empty instead of throwing.
                holder.value = service as? TrackingBinder
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                holder.value = null
            }
        }
        // BIND_AUTO_CREATE starts the service if it is not running. Keying on ctx rebinds with a
        // new connection if the context changes.
        ctx.bindService(Intent(ctx, TrackingService::class.java), connection, Context.BIND_AUTO_CREATE)
        // Unbinding the same connection object balances the bind above.
        onDispose { ctx.unbindService(connection) }
    }
    // Nothing is drawn until onServiceConnected has stored a binder, and again after a disconnect.
    val binder = holder.value ?: return
    // The data source holds a nullable pair (count, device). The section also stays empty while
    // that pair is null.
    val ds = binder.dataSourceLazy.value.collectAsState().value ?: return
    val status = binder.statusFlow.collectAsState()
    AlarmDeviceCard(
        ds.first,
        ds.second,
        syncTime,
        status.value,
        onSync,
    )
}

@Composable
fun AlarmDeviceCard(
    count: Int,
    gps: GpsDevice?,
    syncTime: Long,
    alarmState: ReminderState,
    onSync: () -> Unit,
) {
    val isShown = remember { mutableStateOf(false) }

    // With no device and count 3, the subtitle is the no_tracker string followed by ": 3".
    // Otherwise it is the tracker string plus the device name.
    val title = if (gps == null) "${stringResource(R.string.no_tracker)}: $count" else "${stringResource(R.string.tracker)}: ${gps.name}"

    LabeledIcon(
        modifier = Modifier.clickable { updateState(isShown, true) },
        painter = painterResource(R.drawable.ic_insert_link_white_24px),
        title = "GPS Device",
        subtitle = title, time = syncTime,
    )

    // Reset whenever the muted flag of the alarm changes.
    val showToggle = remember(alarmState.muted) { mutableStateOf(false) }

    if (isShown.value) {
        // With no device the dialog gets no body slot, only its title and buttons.
        val text: (@Composable () -> Unit)? = if (gps == null) null else { { Text(gps.name) } }
        ConfirmDialog(
            onDismissRequest = { updateState(isShown, false) },
            confirmButton = {
                Row {
                    TextButton(onClick = { updateState(showToggle, true) }) {
                        Text(if (alarmState.muted) "Unmute" else "Mute")
                    }
                    // Closes the dialog before calling onSync, so a sync never runs with the
                    // dialog still open.
                    TextButton(onClick = {
                        updateState(isShown, false)
                        onSync()
                    }) {
                        Text("Sync")
                    }
                }
            },
            title = { Text("GPS Device") },
            text = text,
        )
    }

    if (showToggle.value)
        // The confirm action calls perform. If that flips muted, showToggle is re-created as false
        // and this dialog disappears.
        showToggleDialog(alarmState.muted, { updateState(showToggle, false) }, { alarmState.perform() })
}

/**
 * Shared setter for both dialog flags, isShown and showToggle.
 */
fun updateState(isShown: MutableState<Boolean>, b: Boolean) {
    isShown.value = b
}
