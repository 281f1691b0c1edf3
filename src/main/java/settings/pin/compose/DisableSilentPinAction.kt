/*
 * Clears only the current user's duress PIN and leaves the access PIN as it is, returning the
 * outcome as a LoadState.
 */
package settings.pin.compose

import app.state.ErrorResult
import app.state.LoadState
import app.state.SuccessResult

class DisableSilentPinAction(private val store: PinSettingsStore) {
    suspend operator fun invoke(checked: Boolean): LoadState {
        // Success and failure map to SuccessResult and ErrorResult in the same way as in
        // DisableAccessPinAction.
        return store.userRepository.mapCurrentUser {
            it.copy(
                duressPin = ""
            )
        }.map { SuccessResult }.mapLeft { ErrorResult(it) }.fold({it},{it})
    }
}
