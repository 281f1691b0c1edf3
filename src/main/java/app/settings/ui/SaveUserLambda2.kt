/*
 * Writes a user through the repository and folds the result, giving ConnectionIdle on the right
 * side and ConnectionError with the error on the left.
 */
package app.settings.ui

import app.data.models.User
import app.state.ConnectionError
import app.state.ConnectionIdle
import app.state.ConnectionState

class SaveUserLambda2 (
    private val owner: UserSaveOwner
) {
    /**
     * A null argument keeps the repository's current user as the new value.
     */
    suspend operator fun invoke(user: User?): ConnectionState =
        owner.userRepository.mapCurrentUser { user ?: it }
            .fold(
                ifRight = { ConnectionIdle },
                ifLeft = { ConnectionError(it) }
            )
}
