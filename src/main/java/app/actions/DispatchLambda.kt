package app.actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.ble2.ButtonListener
import app.selrera.ButtonState
import app.selrera.FlicBinder
import app.selrera.FlicStateListener
import com.belvitra.button.calnolin.Flic2Service
import composebridge.callComposable

/**
 * A presenter, run by StateFlowFactory with the caller's Composer. Kind 24 (the only one built) is
 * the Flic button service's: while it runs, the paired button's callbacks reach the service's
 * event listener (FlicBinder.clientLazy) and a listener of its connection, and it gives the
 * service's [ButtonState].
 */
class DispatchLambda(@Suppress("unused") private val kind: Int, private val service: Any?, private val binder: Any?) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? =
        callComposable(composer as Composer) { buttonState(service as Flic2Service, binder as FlicBinder) }
}

@Composable
private fun buttonState(service: Flic2Service, binder: FlicBinder): ButtonState {
    val repository = service.buttonRepository
    val button = repository.buttons.collectAsState().value
    val preferences = service.flicRepository.userPreferencesRepository.state.collectAsState().value
    val connected = remember { mutableStateOf(false) }
    val connecting = remember { mutableStateOf(false) }
    DisposableEffect(repository) {
        val listeners = listOf(binder.clientLazy.value as ButtonListener, FlicStateListener(connected, connecting))
        repository.listeners += listeners
        onDispose { repository.listeners -= listeners.toSet() }
    }
    return ButtonState(button, button != null && preferences.autoConnectFlic, preferences.alertConnectivityFlic, connected.value, connecting.value)
}
