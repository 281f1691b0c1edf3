package settings.pin.compose

import app.UserRepository
import app.account.AccountType
import app.state.LoadState
import app.state.LoadingState
import app.state.SuccessResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Holds the user repository that both disable actions update.
 */
class PinSettingsStore(val userRepository: UserRepository) {
    init {
        val accountType = AccountType.PERSONAL
    }

    // Turning the access PIN off, and turning the silent PIN off: done, running, or failed.
    val disableAccessPin = MutableStateFlow<LoadState>(SuccessResult)
    val disableSilentPin = MutableStateFlow<LoadState>(SuccessResult)

    /**
     * The PIN settings screen's state in [scope]: the signed-in user's PINs and the two disable
     * actions. [FormSubmit] turns the access PIN off, [FormReset] the silent PIN; [FormRetry] and
     * [FormCancel] drop their errors.
     */
    fun state(scope: CoroutineScope): StateFlow<PinSettingsState> {
        fun perform(action: Any?) {
            when (action as FormAction) {
                FormSubmit -> run(scope, disableAccessPin) { DisableAccessPinAction(this)(false) }
                FormReset -> run(scope, disableSilentPin) { DisableSilentPinAction(this)(false) }
                FormRetry -> disableAccessPin.value = SuccessResult
                FormCancel -> disableSilentPin.value = SuccessResult
            }
        }
        fun state(accessPin: String?, silentPin: String?, access: LoadState, silent: LoadState) =
            PinSettingsState(accessPin, silentPin, true, access, silent, ::perform)
        val user = userRepository.state.value
        return combine(userRepository.state, disableAccessPin, disableSilentPin) { current, access, silent ->
            state(current?.accessPin, current?.duressPin, access, silent)
        }.stateIn(scope, SharingStarted.Eagerly, state(user?.accessPin, user?.duressPin, disableAccessPin.value, disableSilentPin.value))
    }

    private fun run(scope: CoroutineScope, result: MutableStateFlow<LoadState>, action: suspend () -> LoadState) {
        result.value = LoadingState(false)
        scope.launch { result.value = action() }
    }
}
