package app.login

/**
 * A triggered Google login event.
 *
 * @property token The login token.
 */
data class GoogleLoginEvent(val token: String) : LoginEvent {
    /**
     * Replaces the default data-class text with an OnGoogleLogin prefix.
     */
    override fun toString(): String = "OnGoogleLogin(token=$token)"
}
