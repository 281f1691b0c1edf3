package app.login

/**
 * A triggered Azure login event.
 */
data class AzureLoginEvent(val token: String) : LoginEvent {
    /**
     * Replaces the default data-class text with an OnAzureLogin prefix.
     */
    override fun toString(): String = "OnAzureLogin(token=$token)"
}
