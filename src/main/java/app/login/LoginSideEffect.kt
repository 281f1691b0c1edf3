package app.login

import app.EnvironmentRepository
import app.UserRepository
import app.api.AuthApi
import app.api.AuthApi2
import app.auth.AuthToken
import app.auth.GhsPreferences
import app.data.models.AuthResponse
import app.data.models.LoginOptions
import app.data.models.PasswordResetRequest
import app.data.models.User
import app.di.ApiModule
import app.flow2.Reducer
import app.network.SuccessResult
import app.network.UnknownError
import javax.inject.Inject
import javax.inject.Named

/**
 * The side effects of the login screen: given an event and the state it produced, does the work
 * the event asks for and returns the follow-up event (null for none). The screen's own actions
 * are turned into the reducer's events here.
 */
class LoginSideEffect @Inject constructor(
    private val ghsPreferences: GhsPreferences,
    private val userRepository: UserRepository,
    private val environmentRepository: EnvironmentRepository,
    private val authApi: AuthApi2,
    private val currentUserApi: AuthApi,
    @Named(ApiModule.DEVICE_ID) private val deviceId: String,
) : Reducer<LoginEvent, LoginState> {

    override suspend fun reduce(event: LoginEvent, state: LoginState): LoginEvent? =
        when (event) {
            // A user who signed in before (a stored user and auth token) is loaded rather than
            // asked to sign in again.
            StartupChecksCompleteEvent -> storedUser()?.let { UserLoadedEvent(it) }
            // A loaded user is signed in; MainActivity sends them on.
            is UserLoadedEvent -> event.user?.let { LoginEvent.LoggedIn(it) }
            is LoginEvent.SubmitEmail -> LoadLoginOptionsEvent(event.email)
            is LoginEvent.GoogleSignIn -> GoogleLoginEvent(event.idToken)
            // Back to the e-mail: its login error is cleared.
            LoginEvent.ModifyEmail -> ResetEmailEvent
            LoginEvent.ChangePassword -> ResetPasswordEvent(state.email)
            is PasswordLoginEvent -> passwordLogin(event.email, event.password)
            is LoadLoginOptionsEvent -> loadLoginOptions(event.email)
            is ResetPasswordEvent -> resetPassword(event.email)
            // A failed operation is shown by MainActivity (its error dialog).
            is LoginErrorEvent -> LoginEvent.Failed(event.error)
            is ResetPasswordFailureEvent -> LoginEvent.Failed(event.error)
            // Google and Microsoft sign-in need their providers' services, which are stand-ins here.
            else -> null
        }

    private fun storedUser() =
        if (ghsPreferences.authToken == null) null else userRepository.state.value

    /**
     * Signs in with the e-mail and password through the auth API; the token it answers is stored
     * and the signed-in user is loaded with it. A failure of either call is the login error.
     */
    private suspend fun passwordLogin(email: String, password: String): LoginEvent {
        val environment = environmentRepository.state.value
        return authApi.login(email, password, environment.clientId, environment.clientSecret, "", deviceId).fold(
            ifLeft = { LoginErrorEvent(it) },
            ifRight = { result ->
                val token = ((result as? SuccessResult<*>)?.body as AuthResponse?)?.token
                    ?: return LoginErrorEvent(UnknownError(IllegalStateException("The sign-in answer has no token.")))
                ghsPreferences.authToken = AuthToken(token)
                ghsPreferences.userEmail = email
                loadUser()
            },
        )
    }

    /** Loads the signed-in user and stores it; without one the stored token is dropped again. */
    private suspend fun loadUser(): LoginEvent =
        currentUserApi.fetchCurrentUser().fold(
            ifLeft = { error ->
                ghsPreferences.authToken = null
                LoginErrorEvent(error)
            },
            ifRight = { result ->
                val user = (result as? SuccessResult<*>)?.body as User?
                userRepository.state.value = user
                UserLoadedEvent(user)
            },
        )

    private suspend fun loadLoginOptions(email: String): LoginEvent =
        authApi.getLoginOptions(email).fold(
            ifLeft = { LoginErrorEvent(it) },
            ifRight = { result ->
                LoadLoginOptionsSuccessEvent(((result as? SuccessResult<*>)?.body as LoginOptions?)?.options.orEmpty())
            },
        )

    private suspend fun resetPassword(email: String): LoginEvent =
        authApi.resetPassword(PasswordResetRequest(email)).fold(
            ifLeft = { ResetPasswordFailureEvent(it) },
            ifRight = { LoginEvent.PasswordResetSent },
        )
}
