package app.auth

import app.EnvironmentRepository
import app.UserRepository
import app.api.AuthApi
import app.api.AuthApi2
import app.data.models.AuthResponse
import app.data.models.User
import app.di.ApiModule
import app.network.SuccessResult
import app.network.UnknownError
import arrow.core.Either
import com.belvitra.core.data.endpoints.Error
import javax.inject.Inject
import javax.inject.Named

/**
 * The signed-in session, shared by the login screen and the profile screen that follows sign-up:
 * a password sign-in through the auth API stores the token it answers, and the signed-in user
 * (auth/me) is loaded into UserRepository.
 */
class AccountSession @Inject constructor(
    private val ghsPreferences: GhsPreferences,
    private val userRepository: UserRepository,
    private val environmentRepository: EnvironmentRepository,
    private val authApi: AuthApi2,
    private val currentUserApi: AuthApi,
    @Named(ApiModule.DEVICE_ID) private val deviceId: String,
) {
    /** Signs in with the e-mail and password; a failure of either call is the error, and no token stays stored. */
    suspend fun signIn(email: String, password: String): Either<Error, User?> {
        val environment = environmentRepository.state.value
        return authApi.login(email, password, environment.clientId, environment.clientSecret, "", deviceId).fold(
            ifLeft = { Either.Left(it) },
            ifRight = { result ->
                val token = ((result as? SuccessResult<*>)?.body as AuthResponse?)?.token
                    ?: return Either.Left(UnknownError(IllegalStateException("The sign-in answer has no token.")))
                ghsPreferences.authToken = AuthToken(token)
                ghsPreferences.userEmail = email
                loadUser().onLeft { ghsPreferences.authToken = null }
            },
        )
    }

    /** Loads the signed-in user (auth/me) and stores it. */
    suspend fun loadUser(): Either<Error, User?> =
        currentUserApi.fetchCurrentUser().map { result ->
            ((result as? SuccessResult<*>)?.body as User?).also { userRepository.state.value = it }
        }
}
