package app.di

import app.account.AccountType
import app.activity.FilterStore
import app.activity.ResumeState
import app.activity2.ActivitySyncer
import app.api.ActivityApi
import app.bridge.MemoryDataSource
import app.coroutine.RateLimit
import app.ui3.JourneyInteractor
import dagger.Module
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
 * JourneyInteractor). They keep their lists in memory; planned is null until planned tasks are
 * known. Refresh settings as in [TabModule].
 */
@Module
@InstallIn(SingletonComponent::class)
object TasksModule {
    const val PLANNED_TASKS = "planned_tasks"
    const val FAVOURITE_TASKS = "favourite_tasks"

    private val noRateLimit = object : RateLimit {}

    private val interval = (2.minutes.inWholeMilliseconds shl 1) + 1

    @Provides
    @Singleton
    @Named(PLANNED_TASKS)
    fun plannedTasksRepository(scope: CoroutineScope): FilterStore =
        FilterStore(MemoryDataSource<Any?>(null), scope, null, noRateLimit, interval, 32)

    @Provides
    @Singleton
    @Named(FAVOURITE_TASKS)
    fun favouriteTasksRepository(scope: CoroutineScope): FilterStore =
        FilterStore(MemoryDataSource<Any?>(emptyList<Any?>()), scope, emptyList<Any?>(), noRateLimit, interval, 32)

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
