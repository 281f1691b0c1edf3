package data

import app.UserRepository
import app.api.UserApi
import app.data.models.Activity2
import app.network.SuccessResult
import app.network.UnknownError
import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import com.belvitra.core.data.endpoints.Error
import com.belvitra.core.data.endpoints.Success
import javax.inject.Inject

/**
 * The signed-in user's activities on a time line (TimelineActivity), from the server: the planned
 * ones to come and the latest one gone by. Without a signed-in user nothing is sent.
 */
class TimelineRepository @Inject constructor(private val userApi: UserApi, private val userRepository: UserRepository) {
    /** The planned activities, the soonest first (those with no time last). */
    suspend fun upcoming(): Either<Error, List<Activity2>> =
        forUser(userApi::getPlannedActivities).map { planned -> planned.orEmpty().sortedWith(compareBy(nullsLast()) { it.scheduledStartTime }) }

    /** The latest activity, if there is one (the server answers none with no content). */
    suspend fun previous(): Either<Error, List<Activity2>> = forUser(userApi::getLatestActivity).map { listOfNotNull(it) }

    private suspend fun <T> forUser(call: suspend (Long) -> Either<Error, Success<T>>): Either<Error, T?> = either {
        val userId = ensureNotNull(userRepository.state.value?.id) { UnknownError(IllegalStateException("Current user not set.")) }
        @Suppress("UNCHECKED_CAST")
        (call(userId.value).bind() as? SuccessResult<T>)?.body
    }
}
