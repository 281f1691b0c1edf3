/*
 * Builds the singleton SupervisorDependencies for supervisors.ui. Two RateLimit-wrapped fetchers
 * read the signed-in user's id from UserRepository on each fetch and call UserApi. Each feeds an
 * in-memory PollingStore, and both stores share the app scope, one refresh interval and one retry
 * count.
 */
package app.di

import app.UserRepository
import app.activity.PollingStore
import app.activity.ResumeState
import app.api.UserApi
import app.bridge.MemoryDataSource
import app.coroutine.RateLimit
import app.data.models.User
import app.network.SuccessResult
import app.network.UnknownError
import arrow.core.raise.Raise
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import com.belvitra.core.data.endpoints.Error
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import supervisors.ui.SupervisorDependencies

/**
 * What SupervisorsViewModel is built from: the signed-in user's team leaders (every page of
 * users/{id}/teamleaders) and call centre (users/{id}/callcentre; none when the server answers
 * 204), each in a store that fetches it from the server. Refresh settings as in [TabModule].
 */
@Module
@InstallIn(SingletonComponent::class)
object SupervisorsModule {
    /**
     * Works out to (120000 shl 1) + 1 = 240001 for two minutes, the same encoding as
     * TabModule.raw.
     */
    private val interval = (2.minutes.inWholeMilliseconds shl 1) + 1

    /**
     * Raises UnknownError when no user is set or the user has no id, so that fetch ends as a Left
     * and nothing is sent.
     */
    private fun Raise<Error>.userId(userRepository: UserRepository): Long =
        ensureNotNull(userRepository.state.value?.id) { UnknownError(IllegalStateException("Current user not set.")) }.value

    @Provides
    @Singleton
    fun supervisorDependencies(scope: CoroutineScope, userApi: UserApi, userRepository: UserRepository, teamLeaderRepository: ResumeState): SupervisorDependencies {
        val teamLeaders = RateLimit {
            either {
                // The id is read once here, so every page requested below uses the same user.
                val userId = userId(userRepository)
                allPages<User> { userApi.getTeamLeaders(userId, it) }
            }
        }
        // A Left from the call short-circuits the either block. Any success that is not a
        // SuccessResult gives null, which matches this store's starting value.
        val callCentre = RateLimit { either { (userApi.getCallCentre(userId(userRepository)).bind() as? SuccessResult<*>)?.body } }
        // The team leaders start as an empty list and the call centre starts as null. Both stores
        // refresh every 240001 and allow 32 retries.
        return SupervisorDependencies(
            PollingStore(MemoryDataSource<Any?>(emptyList<User>()), scope, emptyList<User>(), teamLeaders, interval, 32),
            PollingStore(MemoryDataSource<Any?>(null), scope, null, callCentre, interval, 32),
            teamLeaderRepository,
        )
    }
}
