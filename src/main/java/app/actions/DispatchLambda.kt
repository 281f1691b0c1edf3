package app.actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import app.ble2.ButtonListener
import app.selrera.ButtonState
import app.selrera.FlicBinder
import com.belvitra.button.calnolin.Flic2Service
import composebridge.callComposable

/**
 * A presenter, run by StateFlowFactory with the caller's Composer. Kind 24 (the only one built) is
 * the Flic button service's: while it runs, the paired button's callbacks reach the service's
 * event listener (FlicBinder.clientLazy), and it gives the button's [ButtonState].
 */
class DispatchLambda(@Suppress("unused") private val kind: Int, private val service: Any?, private val binder: Any?) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? =
        callComposable(composer as Composer) { buttonState(service as Flic2Service, binder as FlicBinder) }
}

@Composable
private fun buttonState(service: Flic2Service, binder: FlicBinder): ButtonState {
    val repository = service.buttonRepository
    DisposableEffect(repository) {
        val listener = binder.clientLazy.value as ButtonListener
        repository.listeners += listener
        onDispose { repository.listeners -= listener }
    }
    return service.flicRepository.buttonState()
}
