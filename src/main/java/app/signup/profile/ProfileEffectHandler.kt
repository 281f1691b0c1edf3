package app.signup.profile

import app.UserRepository
import app.api.UserApi
import app.auth.AccountSession
import app.auth.GhsPreferences
import app.data.models.User
import app.flow2.Reducer
import app.network.UnknownError
import arrow.core.Either
import arrow.core.flatMap
import com.belvitra.core.data.endpoints.Error
import com.belvitra.signup.ProfileEvent
import java.util.TimeZone
import javax.inject.Inject
import profile.ProfileContentState

/**
 * The profile screen's side effects (the role app.runtime.DispatchHolder plays for
 * ProfileViewModel in the decompiled wiring): a submission starts the save (progress shown), the
 * save puts the form's values on the signed-up user through the user API, and only when that
 * succeeded reloads the account (auth/me); the reload decides the outcome. A saved profile
 * restarts the app; a failed one hides the progress again.
 *
 * The user is the signed-in one (stored user and auth token); right after sign-up there is none
 * yet, and the account is signed in with the sign-up [ProfileContentState.result] first.
 */
class ProfileEffectHandler @Inject constructor(
    private val userApi: UserApi,
    private val accountSession: AccountSession,
    private val ghsPreferences: GhsPreferences,
    private val userRepository: UserRepository,
) : Reducer<ProfileEvent, ProfileContentState> {

    override suspend fun reduce(event: ProfileEvent, state: ProfileContentState): ProfileEvent? =
        when (event) {
            is ProfileEvent.SubmitProfile -> ProfileEvent.ShowProgress(event)
            is ProfileEvent.ShowProgress -> save(event.profile, state)
            is ProfileEvent.ProfileError -> ProfileEvent.HideProgress(saved = false)
            ProfileEvent.ProfileSaved -> ProfileEvent.Restart
            else -> null
        }

    private suspend fun save(submitted: ProfileEvent.SubmitProfile, state: ProfileContentState): ProfileEvent {
        val session = when (val signedIn = session(state)) {
            is Either.Left -> return ProfileEvent.ProfileError(signedIn.value)
            is Either.Right -> signedIn.value
        }
        val userId = session.id?.value
            ?: return ProfileEvent.ProfileError(UnknownError(IllegalStateException("The signed-in user has no id.")))
        val profile = session.copy(
            firstName = submitted.firstName,
            lastName = submitted.lastName,
            phoneNumber = submitted.phoneNumber,
            country = submitted.country,
            newsletterSubscribed = submitted.newsletter,
            timezone = TimeZone.getDefault().id,
        )
        return when (val updated = userApi.updateUser(userId, profile)) {
            is Either.Left -> ProfileEvent.ProfileError(updated.value)
            is Either.Right -> when (val reloaded = loadAccount()) {
                is Either.Left -> ProfileEvent.ProfileError(reloaded.value)
                is Either.Right -> ProfileEvent.ProfileSaved
            }
        }
    }

    /** The signed-in user; without one, the sign-up's credentials are signed in first. */
    private suspend fun session(state: ProfileContentState): Either<Error, User> {
        val stored = userRepository.state.value
        if (stored != null && ghsPreferences.authToken != null) return Either.Right(stored)
        val credentials = state.result
            ?: return Either.Left(UnknownError(IllegalStateException("Nobody is signed in.")))
        return accountSession.signIn(credentials.email, credentials.password).flatMap(::signedInUser)
    }

    /** Loads the signed-in user (auth/me) and stores it. */
    private suspend fun loadAccount(): Either<Error, User> = accountSession.loadUser().flatMap(::signedInUser)

    private fun signedInUser(user: User?): Either<Error, User> =
        user?.let { Either.Right(it) } ?: Either.Left(UnknownError(IllegalStateException("The account answer has no user.")))
}
