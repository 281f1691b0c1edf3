/*
 * Clears both PINs on the current user and reports the outcome as a LoadState that the screen can
 * show.
 */
package settings.pin.compose

import app.state.ErrorResult
import app.state.LoadState
import app.state.SuccessResult

class DisableAccessPinAction(private val store: PinSettingsStore) {
    suspend operator fun invoke(checked: Boolean): LoadState {
        // The access PIN and the duress PIN are both set to empty. A success becomes
        // SuccessResult, a failure is wrapped in ErrorResult, and fold returns whichever one
        // results.
        return store.userRepository.mapCurrentUser {
            it.copy(
                accessPin = "",
                duressPin = ""
            )
        }.map { SuccessResult }.mapLeft { ErrorResult(it) }.fold({it},{it})
    }
}
