/*
 * Pairs the connection state with an effect callback; equality compares both, including the
 * lambda.
 */
package app.silent.ui

import app.state.ConnectionState

data class ScreenState(
    val finish: ConnectionState,
    val perform: (SilentSafeEffect) -> Unit,
) {
    override fun toString(): String = "State(finish=$finish, perform=$perform)"
}
