package app.settings.ui

import app.data.models.User
import app.state.ConnectionState

/**
 * perform maps a user to a ConnectionState, the same type that save holds.
 */
data class UserSaveState(
    val user: User?,
    val save: ConnectionState,
    val perform: (User?) -> ConnectionState,
) {
    /** Where the last save stands. */
    val connectionState: ConnectionState get() = save

    /** Saves [user] as the signed-in user's details. */
    fun saveUser(user: User?) {
        perform(user)
    }
}
