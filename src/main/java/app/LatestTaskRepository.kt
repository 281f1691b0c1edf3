package app

import app.api.UserApi
import app.data.models.Activity2
import app.network.SuccessResult
import app.network.UnknownError
import arrow.core.Either
import com.belvitra.core.data.endpoints.Error
import kotlinx.coroutines.flow.MutableStateFlow
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The last task that was tracked, kept after it ends; null before any. [latestTaskId] is its id;
 * [state] holds the task itself where it came whole (a push that made it active) or was fetched
 * from the server (users/{id}/activities/latest, as the start of an activity does when the server
 * says another one is under way).
 */
@Singleton
class LatestTaskRepository @Inject constructor() {
    val latestTaskId = MutableStateFlow<Long?>(null)

    val state = MutableStateFlow<Activity2?>(null)

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var service: UserApi

    /** Fetches the latest task again. */
    suspend fun refresh(): Either<Error, Activity2?> = fetch(service)

    /** Fetches the signed-in user's latest task through [api] and keeps it. */
    suspend fun fetch(api: UserApi): Either<Error, Activity2?> {
        val userId = userRepository.state.value?.id?.value
            ?: return Either.Left(UnknownError(IllegalStateException("Current user not set.")))
        return api.getLatestActivity(userId).map { (it as? SuccessResult<*>)?.body as Activity2? }
            .onRight { task -> runWith { task } }
    }

    fun reset() = runWith { null }

    /** Replaces the latest task with [transform] applied to it. */
    fun runWith(transform: (Activity2?) -> Activity2?) {
        state.value = transform(state.value)
        latestTaskId.value = state.value?.id?.value
    }
}
