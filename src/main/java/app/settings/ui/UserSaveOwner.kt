package app.settings.ui

import app.UserRepository
import app.data.models.User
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
 * Holds the repository that SaveUserLambda2 reads through its owner.
 */
class UserSaveOwner(
    val userRepository: UserRepository
) {
    /**
     * The account details screen's state in [scope]: the signed-in user and where the save of its
     * details stands. Performing a save sends the user to the server (SaveUserLambda2) and answers
     * the save's state while it runs.
     */
    fun state(scope: CoroutineScope): StateFlow<UserSaveState> {
        val save = MutableStateFlow<ConnectionState>(ConnectionDisconnected)
        fun perform(user: User?): ConnectionState {
            save.value = ConnectionLoading(user)
            scope.launch { save.value = SaveUserLambda2(this@UserSaveOwner)(user) }
            return save.value
        }
        return combine(userRepository.state, save) { user, saved -> UserSaveState(user, saved, ::perform) }
            .stateIn(scope, SharingStarted.Eagerly, UserSaveState(userRepository.state.value, save.value, ::perform))
    }
}
