package app.di

import app.CurrentTaskRepository
import app.UserRepository
import app.activity.GPSDeviceRepository
import app.activity.VehicleRepository
import app.calnolin.ui.DispatchCommands
import app.calnolin.ui.LaunchedEffectHolder
import app.calnolin.ui.SequentialEmitContinuation
import app.data.models.GpsDevice
import app.data.models.Vehicle
import prestartui.CountryLoader
import app.activity.ActionSource
import app.activity.EventRepository
import app.activity.ExpiringStore
import app.activity.FilterStore
import app.activity.LocalStore
import app.activity.MergeState
import app.activity.SessionStore
import app.activity.SortStore
import app.activity.SyncState
import app.activity2.ActivityDispatcher
import app.activity2.ActivityLocationUpdater
import app.activity2.LazyValue
import app.activity2.TaskSyncHandler
import app.api.ActivityApi
import app.bridge.MemoryDataSource
import app.coroutine.RateLimit
import app.location.FirebaseMessagingCache
import app.remote.ActivityDao
import app.sync.ActivitySyncQueue
import javax.inject.Singleton
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import app.api.ActivityTypeApi
import app.data.models.ActivityType
import arrow.core.raise.either
import io.ktor.client.HttpClient
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import kotlinx.coroutines.flow.StateFlow

/**
 * What the pre-start's start step (StartDependencies) is built from, where no @Inject constructor
 * gives it: the activity client the task code calls
 * directly, the task sync, which files a synced task among the planned or favourite tasks, and the
 * start itself (ActivityLocationUpdater) with the activity types, the current one and the tracking
 * frequency it reads.
 */
@Module
@InstallIn(SingletonComponent::class)
object PreStartModule {
    @Provides
    fun activityClient(activitiesEndpoint: StateFlow<@JvmSuppressWildcards ActivityApi>): ActivityApi = activitiesEndpoint.value

    @Provides
    fun taskSyncHandler(
        client: ActivityApi,
        @Named(TasksModule.PLANNED_TASKS) plannedTasksRepository: FilterStore,
        @Named(TasksModule.FAVOURITE_TASKS) favouriteTasksRepository: FilterStore,
    ): TaskSyncHandler = TaskSyncHandler(client, plannedTasksRepository, favouriteTasksRepository)

    /** The activity types the user can choose from: every page of the server's activity types, fetched where they load (the home tab). */
    @Provides
    @Singleton
    fun activityTypes(scope: CoroutineScope, httpClient: HttpClient): SortStore {
        val api = ActivityTypeApi(httpClient)
        val types = RateLimit { either { allPages<ActivityType> { api.loadActivityTypePage(it) } } }
        return SortStore(MemoryDataSource<Any?>(emptyList<Any?>()), scope, emptyList<Any?>(), types, (2.minutes.inWholeMilliseconds shl 1) + 1, 32)
    }

    @Provides
    @Singleton
    fun currentType(currentTaskRepository: ActionSource, activityTypes: SortStore, scope: CoroutineScope): MergeState =
        MergeState(currentTaskRepository, activityTypes, scope)

    @Provides
    @Singleton
    fun trackingFrequency(scope: CoroutineScope, currentTaskRepository: ActionSource, currentType: MergeState, preferences: SessionStore): SyncState =
        SyncState(scope, currentTaskRepository, currentType, preferences)

    /** The GPS device selector's state: the devices, the activity's one among those loaded, and its choice's taker. */
    @Suppress("UNCHECKED_CAST")
    @Provides
    fun gpsDeviceSelector(devices: GPSDeviceRepository, currentTaskRepository: ActionSource, preferences: SessionStore): LaunchedEffectHolder {
        val id = currentTaskRepository.state.value?.externalGPSDeviceID
        return LaunchedEffectHolder(devices, id?.let { (devices.value as List<GpsDevice>?)?.firstOrNull { it.deviceID == id } }, SequentialEmitContinuation(currentTaskRepository, preferences))
    }

    /** The vehicle selector's state: the vehicles, the activity's one among those loaded, and its choice's taker. */
    @Suppress("UNCHECKED_CAST")
    @Provides
    fun vehicleSelector(vehicles: VehicleRepository, currentTaskRepository: CurrentTaskRepository, preferences: SessionStore): CountryLoader {
        val id = currentTaskRepository.state.value?.vehicleID
        val commands = DispatchCommands(currentTaskRepository, preferences)
        return CountryLoader(vehicles, id?.let { (vehicles.value as List<Vehicle>?)?.firstOrNull { it.id == id } }) { commands(it as Vehicle?) }
    }

    @Provides
    fun activityLocationUpdater(
        currentTaskRepository: ActionSource,
        lastLocationRepository: LocalStore,
        geocoderHolder: FirebaseMessagingCache,
        @Named(TasksModule.PLANNED_TASKS) plannedTasksRepository: FilterStore,
        selectedContactsRepository: ExpiringStore,
        notifier: ActivitySyncQueue,
        statusUpdater: LazyValue,
        trailRepository: EventRepository,
        workRunner: ActivityDispatcher,
        currentTypeRepository: MergeState,
        trackingFrequencyRepository: SyncState,
        activityDao: ActivityDao,
        userRepository: UserRepository,
    ): ActivityLocationUpdater = ActivityLocationUpdater(
        currentTaskRepository, lastLocationRepository, geocoderHolder, plannedTasksRepository, selectedContactsRepository, notifier,
        statusUpdater, trailRepository, workRunner, currentTypeRepository, trackingFrequencyRepository, activityDao, userRepository,
    )
}
