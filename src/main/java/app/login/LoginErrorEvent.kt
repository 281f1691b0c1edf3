package app.login

import com.belvitra.core.data.endpoints.Error

/**
 * A triggered login error.
 *
 * @property error The error associated with an attempted login.
 */
data class LoginErrorEvent(val error: Error) : LoginEvent {
    /**
     * Replaces the default data-class text with an OnLoginError prefix.
     */
    override fun toString(): String = "OnLoginError(error=$error)"
}
