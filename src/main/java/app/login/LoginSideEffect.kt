package app.login

import app.UserRepository
import app.api.AuthApi2
import app.auth.AccountSession
import app.auth.GhsPreferences
import app.data.models.LoginOptions
import app.data.models.PasswordResetRequest
import app.flow2.Reducer
import app.network.SuccessResult
import javax.inject.Inject

/**
 * The side effects of the login screen: given an event and the state it produced, does the work
 * the event asks for and returns the follow-up event (null for none). The screen's own actions
 * are turned into the reducer's events here.
 */
class LoginSideEffect @Inject constructor(
    private val ghsPreferences: GhsPreferences,
    private val userRepository: UserRepository,
    private val authApi: AuthApi2,
    private val accountSession: AccountSession,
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

    /** Signs in through the auth API; the signed-in user is loaded, a failure is the login error. */
    private suspend fun passwordLogin(email: String, password: String): LoginEvent =
        accountSession.signIn(email, password).fold(ifLeft = { LoginErrorEvent(it) }, ifRight = { UserLoadedEvent(it) })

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
