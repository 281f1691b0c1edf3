package settingsui

import app.activity.SessionStore
import app.pairing.ui.PanicState
import app.flow2.SuspendableStep
import app.pairing.ui.SettingsEffect
import app.pairing.ui.SettingsEvent
import app.pairing.ui.VbttnEventHandler
import javax.inject.Inject
import com.belvitra.settings.VBTTNViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** The V.BTTN screen's event [event], sent on [viewModel]'s event model (its handler and its state take it from there). */
class VbttnEventAction(
    private val viewModel: VBTTNViewModel,
    private val event: SettingsEvent,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        (viewModel.eventModel as app.flow2.EventBus<Any>).emit(event)
    }
}

/** The V.BTTN settings of the user's preferences as they change, each with the view model's [VBTTNViewModel.onEvent]. */
class VbttnLoadAction(private val userPreferencesRepository: SessionStore, private val viewModel: VBTTNViewModel) {
    fun stateIn(scope: CoroutineScope): StateFlow<PanicState> = userPreferencesRepository.state
        .map { PanicState(it.panicButton, viewModel::onEvent) }
        .stateIn(scope, SharingStarted.Eagerly, PanicState(userPreferencesRepository.state.value.panicButton, viewModel::onEvent))
}

/**
 * What the V.BTTN screen's event model does with each event: [handler] handles it; an event it
 * answers with (a retry) goes back on the event model. Its effects (paired, unpaired, a conflict)
 * go no further: the V.BTTN's connection follows the pairing that [handler] saves
 * (BluetoothLeService.launchDeviceJobs), and the screen shows no conflict.
 */
class VbttnCallbacks @Inject constructor(private val handler: VbttnEventHandler) : SuspendableStep {
    override suspend fun handle(event: Any): Any? = handler.handle(event).takeUnless { it is SettingsEffect }
}
