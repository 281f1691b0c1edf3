/*
 * Replaces the repository's current user with the given one. It returns ConnectionIdle on success
 * or ConnectionError holding the failure, which UserSaveHandler casts to ConnectionState.
 */
package app.settings.ui

import app.UserRepository
import app.data.models.User
import arrow.core.Either.Left
import arrow.core.Either.Right
import app.state.ConnectionError
import app.state.ConnectionIdle

class SaveUserLambda(val handler: UserSaveHandler) {

    suspend operator fun invoke(user: User): Any {
        return when (val result = (handler.userRepository as UserRepository).mapCurrentUser { user }) {
            is Right -> ConnectionIdle
            is Left -> ConnectionError(result.value)
        }
    }

}
