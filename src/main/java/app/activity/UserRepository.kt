/*
 * Gives the app one place to act on the signed-in user. The current user is held in cached state
 * managed by BaseRepository, which loads it from the first AuthApi emitted by authMeEndpoint. Most
 * methods follow the same path: read the user id from that cached state, take the first UserApi
 * from usersEndpoint, and call one endpoint with that id. Failures come back as Left values of
 * UnknownError. cacheUser and mapCurrentUser write the server's reply back into the cache through
 * resume.
 */
package app.activity

import app.api.UserApi
import app.cache.CacheKeys
import app.data.models.Activity2
import app.data.models.BluetoothButton
import app.data.models.ButtonType
import app.data.models.Contact
import app.data.models.SMSCreditsPurchase
import app.data.models.User
import app.data.models.UserId
import app.network.UnknownError
import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlin.time.Duration.Companion.minutes

class UserRepository(
    apiPersistedState: CacheKeys,
    coroutineScope: CoroutineScope,
    authMeEndpoint: Flow<AuthApi>,
    val usersEndpoint: Flow<UserApi>
) : BaseRepository<CacheKeys, UserId, User>(
    apiPersistedState.userCache,
    coroutineScope,
    null,
    { authMeEndpoint.first().getUser() },
    10.minutes
), ResumeSource {
    companion object {
        /**
         * Fails when user.id is null; otherwise it builds a new UserId from the raw id value. The
         * IllegalStateException is wrapped in UnknownError, so callers handle a single error type.
         */
        fun extractUserId(user: User): Either<UnknownError, UserId> = either<IllegalStateException, UserId> {
            val id = ensureNotNull(user.id) {
                IllegalStateException("User ID not set.")
            }
            UserId(id.value)
        }.mapLeft { UnknownError(it) }
    }

    // Only reads the cached state as it is at the moment of the call and makes no network request.
    // If the user has not been loaded yet, the result is a Left rather than a wait.
    fun getCurrentUser(): Either<UnknownError, User> = either<IllegalStateException, User> {
        ensureNotNull(state.value) {
            IllegalStateException("Current user not set.")
        }
    }.mapLeft { UnknownError(it) }

    // The first Left from either step ends the block, so a missing user and a missing id fail the
    // same way.
    fun getCurrentUserId(): Either<UnknownError, UserId> = either {
        val user = getCurrentUser().bind()
        extractUserId(user).bind()
    }

    // Like the either-based calls below, this resolves the id first, so the endpoint is never
    // called while there is no current user.
    suspend fun createActivity(activity: Activity2): Either<UnknownError, Unit> = either {
        val userId = getCurrentUserId().bind()
        usersEndpoint.first().createActivity(userId.value, activity).bind()
    }

    suspend fun addContact(contact: Contact): Either<UnknownError, Boolean> = either {
        val userId = getCurrentUserId().bind()
        usersEndpoint.first().addContact(userId.value, contact).bind()
    }

    suspend fun fetchPreferencesForUser(data: SMSCreditsPurchase): Either<UnknownError, Boolean> = either {
        val userId = getCurrentUserId().bind()
        usersEndpoint.first().purchaseCredit(userId.value, data).bind()
    }

    // Sends deleteUser for the current user's id and returns the endpoint's Boolean result.
    suspend fun fetchUserStatus(): Either<UnknownError, Boolean> = either {
        val userId = getCurrentUserId().bind()
        usersEndpoint.first().deleteUser(userId.value).bind()
    }

    suspend fun fetchSubscriptionStatus(): Either<UnknownError, List<String>> = either {
        val userId = getCurrentUserId().bind()
        usersEndpoint.first().getFavouriteActivities(userId.value).bind()
    }

    suspend fun fetchNotificationsForUser(): Either<UnknownError, List<Activity2>> = either {
        val userId = getCurrentUserId().bind()
        usersEndpoint.first().getPlannedActivities(userId.value).bind()
    }

    suspend fun fetchBillingInfo(): Either<UnknownError, List<Product>> = either {
        val userId = getCurrentUserId().bind()
        usersEndpoint.first().getCallCentre(userId.value).bind()
    }

    suspend fun fetchDeviceList(): Either<UnknownError, List<Device>> = either {
        val userId = getCurrentUserId().bind()
        usersEndpoint.first().getContacts(userId.value).bind()
    }

    suspend fun fetchLoyaltyPoints(): Either<UnknownError, Int> = either {
        val userId = getCurrentUserId().bind()
        usersEndpoint.first().getLatestActivity(userId.value).bind()
    }

    // leaderId is passed to getTeamLeaders together with the current user's id.
    suspend fun fetchAddressById(leaderId: Int): Either<UnknownError, List<User>> = either {
        val userId = getCurrentUserId().bind()
        usersEndpoint.first().getTeamLeaders(userId.value, leaderId).bind()
    }

    suspend fun triggerPanic(activity: Activity2): Either<UnknownError, Unit> = either {
        val userId = getCurrentUserId().bind()
        usersEndpoint.first().triggerPanic(userId.value, activity).bind()
    }

    // Needs no current user. It returns the user the endpoint wraps in value and leaves the cache
    // unchanged.
    suspend fun refreshUser(user: User): Either<UnknownError, User> = either {
        usersEndpoint.first().createUser(user).bind().value
    }

    suspend fun pairPanicButton(
        name: String,
        type: ButtonType
    ) {
        // Without a current user there is nothing to send; the result is ignored either way.
        val userId = getCurrentUserId().getOrNull() ?: return
        usersEndpoint.first().pressVbttn(
            userId.value,
            BluetoothButton(name, type)
        )
    }

    // Returns silently when there is no current user, and the result of cancelVbttn is discarded.
    suspend fun unpairPanicButton() {
        val userId = getCurrentUserId().getOrNull() ?: return
        usersEndpoint.first().cancelVbttn(userId.value)
    }

    suspend fun fetchMediaForUser(comment: Activity2): Either<UnknownError, Boolean> = either {
        val userId = getCurrentUserId().bind()
        usersEndpoint.first().startActivity(userId.value, comment).bind()
    }

    // transform runs only when a current user exists. The changed copy goes through cacheUser, so
    // the cache changes only after the server accepts the update.
    suspend fun mapCurrentUser(transform: (User) -> User): Either<UnknownError, User> = either {
        val result = getCurrentUser()
            .map { transform(it) }
            .bind()

        cacheUser(result).bind()
    }

    // The id is taken from the user passed in, not from the cache. If updateUser returns a Left,
    // bind exits before resume, so the old cached user stays in place.
    suspend fun cacheUser(user: User): Either<UnknownError, User> = either {
        val userId = extractUserId(user).bind()
        val result = usersEndpoint.first().updateUser(userId.value, user).bind().value

        // Replace the cached user with the one returned by the server.
        resume { result }

        result
    }
}
