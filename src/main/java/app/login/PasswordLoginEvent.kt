package app.login

/**
 * A triggered password login event.
 */
data class PasswordLoginEvent(val email: String, val password: String) : LoginEvent {
    /**
     * Replaces the default data-class text with an OnPasswordLogin prefix.
     */
    override fun toString(): String = "OnPasswordLogin(email=$email, password=***)"
}
