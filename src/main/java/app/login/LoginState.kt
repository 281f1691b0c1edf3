package app.login

import app.data.models.AuthProvider
import app.data.models.SessionRecord
import com.belvitra.core.data.endpoints.Error

/**
 * LoginState is the state that drives the view for LoginScreen
 */
data class LoginState(
    /**
     * The loaded user, null when no user is loaded.
     */
    val user: SessionRecord? = null,
    /**
     * loading will be true while async processes are running.
     */
    val loading: Boolean = true,
    /**
     * The entered email.
     */
    val email: String = "",
    /**
     * The entered password.
     */
    val password: String = "",
    val options: List<AuthProvider>? = null,
    /**
     * loginError for displaying errors returned by the login operations
     */
    val loginError: Error? = null,
    val option: AuthProvider? = null,

    ) {
    override fun toString(): String =
        "LoginState(user=$user, loading=$loading, email=$email, password=***, options=$options, loginError=$loginError, option=$option)"
}
