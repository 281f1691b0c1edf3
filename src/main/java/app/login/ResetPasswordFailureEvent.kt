package app.login

import com.belvitra.core.data.endpoints.Error

/**
 * A failure to reset password.
 *
 * @property error The error of the failed reset.
 */
data class ResetPasswordFailureEvent(val error: Error) : LoginEvent {
    /**
     * Replaces the default data-class text with an OnResetPasswordFailure prefix.
     */
    override fun toString(): String = "OnResetPasswordFailure(error=$error)"
}
