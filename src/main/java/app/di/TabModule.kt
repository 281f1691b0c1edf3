package app.di

import app.activity.CacheStore
import app.activity.CompositionLocal
import app.activity.ExpiringStore
import app.activity.RefreshingStore
import app.activity.ServerStatusState
import app.api.ActivityApi
import app.bridge.MemoryDataSource
import app.coroutine.RateLimit
import arrow.core.Either
import app.activity.ActionSource
import app.compose.screens.HomeDependencies
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * What the tab home (TabActivity, TabViewModel, TasksViewModel) is built from. The stores keep
 * their values in memory (their refresh settings, two minutes and 32 retries, are
 * VehiclesRepository's); the news count and the contacts chosen for an activity are not fetched
 * from anywhere in this build (Beamer, the news service, is not rebuilt), so a fetch answers the
 * value they start with.
 */
@Module
@InstallIn(SingletonComponent::class)
object TabModule {
    /** The dashboard address until another is known (ServerStatusState's default). */
    const val DEFAULT_DASHBOARD_URL = "https://app.example"

    private fun noSource(value: Any?) = RateLimit { Either.Right(value) }

    private const val MAX_RETRIES = 32

    // The Java stores take a Duration as its raw value (milliseconds: shifted, low bit set).
    private fun raw(duration: Duration): Long = (duration.inWholeMilliseconds shl 1) + 1

    @Provides
    @Singleton
    fun beamerRepository(scope: CoroutineScope): CacheStore =
        CacheStore(MemoryDataSource<Any?>(null), scope, null, noSource(null), raw(2.minutes), MAX_RETRIES)

    @Provides
    @Singleton
    fun selectedContactsRepository(scope: CoroutineScope): ExpiringStore =
        ExpiringStore(MemoryDataSource<Any?>(emptyList<Any?>()), scope, emptyList<Any?>(), noSource(emptyList<Any?>()), raw(2.minutes), MAX_RETRIES)

    @Provides
    @Singleton
    fun dashboardURLRepository(scope: CoroutineScope, compositionLocal: CompositionLocal): ServerStatusState =
        ServerStatusState(
            compositionLocal,
            RefreshingStore(MemoryDataSource<Any?>(DEFAULT_DASHBOARD_URL), scope, DEFAULT_DASHBOARD_URL),
            scope,
        )

    @Provides
    fun homeDependencies(
        activitiesEndpoint: StateFlow<ActivityApi>,
        beamerRepository: CacheStore,
        currentTaskRepository: ActionSource,
        dashboardURLRepository: ServerStatusState,
        selectedContactsRepository: ExpiringStore,
    ): HomeDependencies = HomeDependencies(
        activitiesEndpoint.value,
        beamerRepository,
        currentTaskRepository,
        dashboardURLRepository,
        selectedContactsRepository,
    )
}
