package app.runtime

import La.u_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.ble2.BleDeviceState
import app.ble2.ButtonListener
import app.activity.SessionStore
import app.selrera.ButtonRepository
import app.selrera.ButtonState
import app.selrera.ConnectCallback
import app.selrera.FlicStateListener
import common.presentState
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The Flic button's stores, the user's preferences and the paired button with its listeners, and
 * the presenter of the button's state that the pairing view model and the button service read.
 */
class ScanDisposableState @Inject constructor(
    val userPreferencesRepository: SessionStore,
    val buttonRepository: ButtonRepository,
) {
    /** The button's state for as long as [scope] lives; a scan runs while the user has one on. */
    fun scan(scope: CoroutineScope): StateFlow<ButtonState> = presentState(scope, EmptyCoroutineContext) { buttonState() }

    @Composable
    fun buttonState(): ButtonState {
        val button = buttonRepository.buttons.collectAsState().value
        val preferences = userPreferencesRepository.state.collectAsState().value
        val connected = remember { mutableStateOf(false) }
        val connecting = remember { mutableStateOf(false) }
        val scanning = remember { mutableStateOf(false) }
        val down = remember { mutableStateOf(false) }
        val scope = rememberCoroutineScope()
        DisposableEffect(buttonRepository) {
            val listener = FlicStateListener(connected, connecting)
            // Down while pressed, up when released.
            val presses = object : ButtonListener() {
                override fun onButtonPressChanged(device: BleDeviceState?, pressed: Boolean, active: Boolean, timestamp: Long, released: Boolean, success: Boolean) {
                    if (released) down.value = false else if (success) down.value = true
                }
            }
            buttonRepository.listeners += listOf(listener, presses)
            onDispose { buttonRepository.listeners -= setOf(listener, presses) }
        }
        // A scan runs until a button is paired or the user stops it; the button SDK reports a
        // found button (or a failed scan) to the repository's scan callback.
        val isScanning = scanning.value && button == null
        // A paired button ends the scan: once it is unpaired, the page waits for the user's scan.
        LaunchedEffect(button) { if (button != null) scanning.value = false }
        if (isScanning) {
            DisposableEffect(Unit) {
                val manager = u_2.f()
                manager.startScan(buttonRepository.scanCallback.value as ConnectCallback)
                onDispose { manager.stopScan() }
            }
        }
        return ButtonState(
            button = button,
            isScanning = isScanning,
            isConnected = connected.value,
            isConnecting = connecting.value,
            isActive = preferences.autoConnectFlic,
            duringAlerts = preferences.alertConnectivityFlic,
            onScanClick = { scanning.value = !scanning.value },
            // The SDK's button connects ready for its presses.
            isReady = connected.value,
            isPressed = down.value,
            onActiveChange = { on -> scope.launch { userPreferencesRepository.runWith { it.copy(autoConnectFlic = on) } } },
            onDuringAlertsChange = { on -> scope.launch { userPreferencesRepository.runWith { it.copy(alertConnectivityFlic = on) } } },
            // Unpairing: the SDK forgets the button, and none is paired.
            onDeleteClick = {
                button?.let { u_2.f().forgetButton(it) }
                buttonRepository.buttons.value = null
            },
        )
    }
}
