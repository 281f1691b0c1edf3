package app.activity

import app.UserRepository
import app.api.AuthApi2
import app.auth.GhsPreferences
import app.data.models.PasswordResetRequest
import javax.inject.Inject

/**
 * The account's repository as the settings list's dependencies name it (SettingsDependencies'
 * vehicleRepository): the password reset and the sign-out that the list's account rows ask for.
 */
class AuthRepository @Inject constructor(
    private val authApi: AuthApi2,
    private val ghsPreferences: GhsPreferences,
    private val userRepository: UserRepository,
) {
    /** Asks the server to send [email] a password reset (auth/reset-password). */
    suspend fun resetPassword(email: String) = authApi.resetPassword(PasswordResetRequest(email))

    /**
     * Signs the user out: the app forgets the signed-in user, then the token, so the login screen
     * loads no stored user at its start, and the app's start-up observer sends the current screen
     * to the entry. The e-mail last signed in with stays, offered again on the login screen.
     */
    fun signOut() {
        userRepository.state.value = null
        ghsPreferences.authToken = null
    }
}
