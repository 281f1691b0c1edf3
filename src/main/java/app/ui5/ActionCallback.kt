package app.ui5

/**
 * What the login form (loginForm) and its options sheet publish. MainActivityContent turns each
 * into a LoginEvent.
 */
sealed interface ActionCallback {
    /** The login button, with the e-mail and password exactly as typed. */
    data class Login(val email: String, val password: String) : ActionCallback {
        override fun toString(): String = "Login(email=$email, password=***)"
    }

    /** The other-login-options button. */
    object Options : ActionCallback {
        override fun toString(): String = "Options"
    }

    /** Google returned an ID token for the chosen account. */
    data class GoogleSignIn(val idToken: String) : ActionCallback

    /** The Microsoft sign-in button. */
    object AzureSignIn : ActionCallback {
        override fun toString(): String = "AzureSignIn"
    }
}
