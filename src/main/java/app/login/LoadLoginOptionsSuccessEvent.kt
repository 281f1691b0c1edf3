package app.login

import app.data.models.AuthProvider

/**
 * The login options were loaded.
 */
data class LoadLoginOptionsSuccessEvent(val options: List<AuthProvider>) : LoginEvent {
    /**
     * Prints the full options list through each element's own toString.
     */
    override fun toString(): String = "OnLoadLoginOptionsSuccess(options=$options)"
}
