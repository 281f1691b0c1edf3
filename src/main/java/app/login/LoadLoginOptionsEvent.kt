package app.login

/**
 * Requests the login options for [email].
 */
data class LoadLoginOptionsEvent(val email: String) : LoginEvent {
    /**
     * Replaces the default data-class text with an OnLoadLoginOptions prefix.
     */
    override fun toString(): String = "OnLoadLoginOptions(email=$email)"
}
