package app.settings.ui

import app.data.models.User
import app.state.ConnectionState

/**
 * perform maps a user to a ConnectionState, the same type that save holds.
 */
data class State(
    val user: User?,
    val save: ConnectionState,
    val perform: (User?) -> ConnectionState,
)
