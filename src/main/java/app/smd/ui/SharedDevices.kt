package app.smd.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.window.Dialog
import app.activity.LocalStore
import app.api.SharedMobileDeviceApi
import app.data.models.DevicePreferences
import app.data.models.SharedMobileDevice
import app.data.models.User
import app.network.ApiError
import app.state.ConnectionDisconnected
import app.state.ConnectionError
import app.state.ConnectionIdle
import app.state.ConnectionLoading
import app.state.ConnectionState
import app.state.ErrorResult
import app.state.LoadState
import app.state.LoadingState
import app.state.SuccessResult
import com.belvitra.core.data.endpoints.Error
import kotlinx.coroutines.flow.StateFlow
import app.network.SuccessResult as Body

/** What the shared-device screens hand to their host: [Dismiss] ends the screen. */
sealed interface Event

data object Dismiss : Event

/** What the device list's user does: pick a device ([SelectedDevice]), save it, reload, dismiss an error. */
sealed interface SelectionItem

/** Loads the available devices again. */
data object RequestLoading : SelectionItem

/** Assigns the selected device to this phone (also the retry of a failed save). */
data object RefreshDevice : SelectionItem

/** Dismisses a failed save. */
data object ClearDevice : SelectionItem

/** The device screen's state is the unassign state. */
typealias SharedMobileDeviceState = UnassignState

/** The device list as SharedMobileDevicesContent shows it. */
data class ContactListState(
    val devices: List<SharedMobileDevice>,
    val results: LoadState,
    val selected: SharedMobileDevice?,
    val request: ConnectionState,
    val perform: (SelectionItem) -> Unit,
) {
    /** The devices whose name or phone number holds [query] (all of them for an empty one). */
    fun filter(query: String): List<SharedMobileDevice> =
        devices.filter { it.name.contains(query, ignoreCase = true) || it.phoneNumber.contains(query, ignoreCase = true) }

    fun reload() = perform(RequestLoading)

    fun save() = perform(RefreshDevice)

    fun retrySave() = perform(RefreshDevice)

    fun dismissError() = perform(ClearDevice)
}

/**
 * The list of shared devices this phone can be set up as: loaded from the server on
 * [RequestLoading]; the picked one is assigned on the server and kept as the device's preference.
 */
class SettingsPropertiesHolder(
    private val deviceRepository: LocalStore,
    private val endpoint: StateFlow<SharedMobileDeviceApi>,
) {
    @Composable
    fun selectListState(): ContactListState {
        var devices by remember { mutableStateOf(emptyList<SharedMobileDevice>()) }
        var results by remember { mutableStateOf<LoadState>(LoadingState(false)) }
        var selected by remember { mutableStateOf<SharedMobileDevice?>(null) }
        var request by remember { mutableStateOf<ConnectionState>(ConnectionDisconnected) }
        var loads by remember { mutableIntStateOf(0) }
        LaunchedEffect(loads) {
            if (loads == 0) return@LaunchedEffect
            results = LoadingState(devices.isNotEmpty())
            results = endpoint.value.fetchAvailableDevices().fold({ ErrorResult(it) }) {
                // A 204 means no device is available.
                @Suppress("UNCHECKED_CAST")
                devices = (it as? Body<List<SharedMobileDevice>>)?.body.orEmpty()
                SuccessResult
            }
        }
        val saving = request
        LaunchedEffect(saving) {
            val device = (saving as? ConnectionLoading)?.input as SharedMobileDevice? ?: return@LaunchedEffect
            request = endpoint.value.assignDevice(device.id.value).fold({ ConnectionError(it) }) {
                deviceRepository.update { DevicePreferences(device) }
                ConnectionIdle
            }
        }
        return ContactListState(devices, results, selected, request) { item ->
            when (item) {
                RequestLoading -> loads++
                is SelectedDevice -> selected = item.sharedMobileDevice
                RefreshDevice -> request = ConnectionLoading(selected)
                ClearDevice -> request = ConnectionDisconnected
            }
        }
    }
}

/** One device of the list; picking it selects it (at most one is checked). */
@Composable
fun SelectionRow(device: SharedMobileDevice, state: ContactListState) =
    SharedMobileDeviceScreens.Instance.ToggleRow(device.name, device.phoneNumber, state.selected == device) {
        state.perform(SelectedDevice(device))
    }

/**
 * The device this phone is set up as, with the signed-in user; perform(Unit) unassigns it on the
 * server (UnassignSuspendLambda), which clears it here.
 */
@Composable
fun UnassignUseCase.smdState(): UnassignState {
    val preferences by deviceRepository.state.collectAsState()
    val user by userRepository.state.collectAsState()
    var unassign by remember { mutableStateOf<ConnectionState>(ConnectionDisconnected) }
    val current = unassign
    LaunchedEffect(current) {
        if (current is ConnectionLoading) unassign = UnassignSuspendLambda(this@smdState)(Unit)
    }
    return UnassignState((preferences as DevicePreferences?)?.sharedMobileDevice, user as User?, unassign) {
        unassign = ConnectionLoading(it)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SharedMobileDeviceTopBar(produce: (Event) -> Unit) {
    TopAppBar(
        title = { Text("Shared Mobile Device") },
        navigationIcon = { TextButton(onClick = { produce(Dismiss) }) { Text("Back") } },
    )
}

/** The device this phone is set up as, and the button that unassigns it. */
@Composable
fun SharedMobileDeviceBody(state: SharedMobileDeviceState, padding: PaddingValues) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(padding).padding(dimensionResource(2131165356)),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(2131166019)),
    ) {
        val device = state.sharedMobileDevice
        if (device == null) {
            Text("This phone is not set up as a shared mobile device.")
        } else {
            Text(device.name)
            Text(device.phoneNumber)
            Text(device.model)
            // Unassigned on success, so the device is gone from the state and the button with it.
            Button(onClick = { state.retry() }, enabled = state.unassign !is ConnectionLoading) {
                Text("Unassign")
            }
        }
    }
}

/** A request in progress. */
@Composable
fun Loading(text: String) {
    Dialog(onDismissRequest = {}) {
        Column {
            CircularProgressIndicator()
            Text(text)
        }
    }
}

/** A failed request, offering to try again. */
@Composable
fun RetryContent(error: Error, onDismiss: () -> Unit = {}, onRetry: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onRetry) { Text("Retry") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Dismiss") } },
        text = { Text(errorMessage(error)) },
    )
}

/** The server's message for an error it sent, else the error itself. */
@Composable
fun errorMessage(error: Error): String =
    (error as? ApiError)?.response?.let { it.message ?: it.error ?: it.title } ?: error.toString()
