package app.settings.ui

import app.UserRepository
import app.state.ConnectionDisconnected
import app.state.ConnectionLoading
import app.state.ConnectionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Holds only the user repository, which SaveUserLambda saves through.
 */
class UserSaveHandler(val userRepository: UserRepository) {
    /**
     * The notification settings' state in [scope]: the signed-in user and where the save of its
     * settings stands. A [SaveEvent] sends the user to the server (SaveUserLambda); a
     * [DismissSaveError] drops a failed save.
     */
    fun state(scope: CoroutineScope): StateFlow<SmsSettingsState> {
        val save = MutableStateFlow<ConnectionState>(ConnectionDisconnected)
        fun promote(event: SmsSettingsEvent) {
            when (event) {
                is SaveEvent -> {
                    save.value = ConnectionLoading(event.user)
                    scope.launch { save.value = SaveUserLambda(this@UserSaveHandler)(event.user) as ConnectionState }
                }
                DismissSaveError -> save.value = ConnectionDisconnected
            }
        }
        return combine(userRepository.state, save) { user, saved -> SmsSettingsState(user, saved, promote = ::promote) }
            .stateIn(scope, SharingStarted.Eagerly, SmsSettingsState(userRepository.state.value, save.value, promote = ::promote))
    }
}
