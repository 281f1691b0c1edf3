package app.login

/**
 * A reset password request.
 *
 * @property email The email whose password is reset.
 */
data class ResetPasswordEvent(val email: String) : LoginEvent {
    /**
     * Replaces the default data-class text with an OnResetPassword prefix.
     */
    override fun toString(): String = "OnResetPassword(email=$email)"
}
