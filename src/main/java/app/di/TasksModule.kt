package app.di

import app.UserRepository
import app.account.AccountType
import app.api.UserApi
import app.data.models.Activity2
import app.network.SuccessResult
import app.network.UnknownError
import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import com.belvitra.core.data.endpoints.Error
import com.belvitra.core.data.endpoints.Success
import app.activity.FilterStore
import app.activity.ResumeState
import app.activity2.ActivitySyncer
import app.api.ActivityApi
import app.bridge.MemoryDataSource
import app.coroutine.RateLimit
import app.ui3.DeleteTaskContext
import app.ui3.JourneyInteractor
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.components.ViewModelComponent
import dagger.Module
import androidx.hilt.work.WorkerAssistedFactory
import androidx.work.ListenableWorker
import javax.inject.Provider
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey
import com.belvitra.attachment.AttachmentWorker
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * What TasksViewModel is built from: the planned and the favourite tasks are two stores of one
 * kind (FilterStore; the decompiled wiring hands the same store to ActivitySyncer and to
 * JourneyInteractor). They keep their lists in memory and fetch them from the signed-in user's
 * task lists on the server; planned is null until planned tasks are known. Refresh settings as in
 * [TabModule].
 */
@Module
@InstallIn(SingletonComponent::class)
object TasksModule {
    const val PLANNED_TASKS = "planned_tasks"
    const val FAVOURITE_TASKS = "favourite_tasks"
    const val ATTACHMENT_WORKER = "com.belvitra.attachment.AttachmentWorker"

    @Provides
    @IntoMap
    @StringKey(ATTACHMENT_WORKER)
    fun attachmentWorker(): WorkerAssistedFactory<out ListenableWorker> =
        WorkerAssistedFactory { context, params -> AttachmentWorker(context, params) }

    /** AttachmentWorker's factory (its entry in Hilt's worker map), which GHSApplication's worker configuration names. */
    @Provides
    @Named(ATTACHMENT_WORKER)
    fun attachmentWorkerFactory(workers: Map<String, @JvmSuppressWildcards Provider<WorkerAssistedFactory<out ListenableWorker>>>): WorkerAssistedFactory<out ListenableWorker> =
        WorkerMapFactory(workers, ATTACHMENT_WORKER)

    /**
     * Fetches one of the signed-in user's task lists with [call] (a 204 is an empty list); without
     * a signed-in user nothing is sent.
     */
    private fun userTasks(userRepository: UserRepository, call: suspend (Long) -> Either<Error, Success<List<Activity2>>>) =
        RateLimit {
            either {
                val userId = ensureNotNull(userRepository.state.value?.id) { UnknownError(IllegalStateException("Current user not set.")) }
                (call(userId.value).bind() as? SuccessResult<*>)?.body ?: emptyList<Activity2>()
            }
        }

    private val interval = (2.minutes.inWholeMilliseconds shl 1) + 1

    @Provides
    @Singleton
    @Named(PLANNED_TASKS)
    fun plannedTasksRepository(scope: CoroutineScope, userApi: UserApi, userRepository: UserRepository): FilterStore =
        FilterStore(MemoryDataSource<Any?>(null), scope, null, userTasks(userRepository, userApi::getPlannedActivities), interval, 32)

    @Provides
    @Singleton
    @Named(FAVOURITE_TASKS)
    fun favouriteTasksRepository(scope: CoroutineScope, userApi: UserApi, userRepository: UserRepository): FilterStore =
        FilterStore(MemoryDataSource<Any?>(emptyList<Any?>()), scope, emptyList<Any?>(), userTasks(userRepository, userApi::getFavouriteActivities), interval, 32)

    /** The app variant TabActivity receives: this build is the personal app (PERSONAL, as DependencyFactory has it). */
    @Provides
    fun accountType(): AccountType = AccountType.PERSONAL

    @Provides
    fun journeyInteractor(
        activitiesEndpoint: StateFlow<ActivityApi>,
        @Named(PLANNED_TASKS) plannedTasksRepository: FilterStore,
        @Named(FAVOURITE_TASKS) favouriteTasksRepository: FilterStore,
        currentTaskRepository: ResumeState,
    ): JourneyInteractor = JourneyInteractor(
        ActivitySyncer(activitiesEndpoint.value, plannedTasksRepository, favouriteTasksRepository),
        favouriteTasksRepository,
        currentTaskRepository,
        plannedTasksRepository,
    )
}

/**
 * What TaskViewModel is built from: the task its screen was opened with (TaskActivity's
 * "key_activity" extra, which the view model's saved state holds), removed through the same
 * task stores as the lists.
 */
@Module
@InstallIn(ViewModelComponent::class)
object TaskModule {
    @Provides
    fun deleteTaskContext(
        savedStateHandle: SavedStateHandle,
        currentTaskRepository: ResumeState,
        activitiesEndpoint: StateFlow<ActivityApi>,
        @Named(TasksModule.PLANNED_TASKS) plannedTasksRepository: FilterStore,
        @Named(TasksModule.FAVOURITE_TASKS) favouriteTasksRepository: FilterStore,
    ): DeleteTaskContext = DeleteTaskContext(
        checkNotNull(savedStateHandle.get<Activity2>("key_activity")) { "The task to show is required." },
        currentTaskRepository,
        ActivitySyncer(activitiesEndpoint.value, plannedTasksRepository, favouriteTasksRepository),
    )
}
