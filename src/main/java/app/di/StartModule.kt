package app.di

import androidx.hilt.work.WorkerAssistedFactory
import androidx.work.ListenableWorker
import app.CurrentTaskRepository
import app.activity.ActionSource
import app.activity.CachedRepository
import app.api.ActivityApi
import app.bridge.DataSource
import app.bridge.MemoryDataSource
import app.data.models.TrackingWarning
import com.belvitra.tracking.SyncTrackingAlertsWorker
import com.belvitra.workers.CheckTerminationWorker
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

private typealias WorkerFactories = Map<String, @JvmSuppressWildcards Provider<WorkerAssistedFactory<out ListenableWorker>>>

/**
 * Bindings of the app's start: the factories of the workers GHSApplication's WorkManager
 * configuration creates, each named by its worker class and taken from Hilt's worker map (the
 * @HiltWorker / @IntoMap @StringKey entries) by name. One with no entry there creates nothing, and
 * WorkManager then builds the worker itself. The entries of CheckTerminationWorker and
 * SyncTrackingAlertsWorker, and what they read, are bound here.
 */
@Module
@InstallIn(SingletonComponent::class)
object StartModule {
    const val CHECK_TERMINATION_WORKER = "com.belvitra.workers.CheckTerminationWorker"
    const val NPS_WORKER = "com.belvitra.tracking.nps.NPSWorker"
    const val PANIC_WORKER = "com.belvitra.core.common.workers.PanicWorker"
    const val REPORT_EVENT_WORKER = "com.belvitra.core.common.workers.ReportEventWorker"
    const val SET_FCM_TOKEN_WORKER = "com.belvitra.workers.SetFCMTokenWorker"
    const val SYNC_CHECK_INS_WORKER = "com.belvitra.tracking.SyncCheckInsWorker"
    const val SYNC_TRACKING_ALERTS_WORKER = "com.belvitra.tracking.SyncTrackingAlertsWorker"
    const val UPLOAD_WORKER = "com.belvitra.workers.UploadWorker"

    private fun fromWorkerMap(workers: WorkerFactories, name: String): WorkerAssistedFactory<out ListenableWorker> =
        WorkerMapFactory(workers, name)

    /** The task being tracked, as the workers read it. */
    @Provides
    fun currentTask(repository: CurrentTaskRepository): ActionSource = repository

    /** Tracking warnings waiting to be sent, oldest first; kept in memory for now. */
    @Provides
    @Singleton
    fun trackingWarningSource(): MemoryDataSource<List<TrackingWarning>> = MemoryDataSource(emptyList())

    @Provides
    @Singleton
    fun trackingWarnings(
        source: MemoryDataSource<List<TrackingWarning>>,
        scope: CoroutineScope,
    ): CachedRepository<List<TrackingWarning>> = CachedRepository(source, inStep(scope), emptyList())

    /**
     * The next warning to send (the oldest), as SyncTrackingAlertsWorker reads it: clearing it
     * (null) drops it from the waiting ones, replacing it replaces it there.
     */
    @Provides
    @Singleton
    fun nextTrackingWarning(
        source: MemoryDataSource<List<TrackingWarning>>,
        scope: CoroutineScope,
    ): CachedRepository<TrackingWarning?> = CachedRepository(
        object : DataSource<TrackingWarning?> {
            override fun updates(): Flow<TrackingWarning?> = source.updates().map { it.firstOrNull() }

            override suspend fun update(transform: (TrackingWarning?) -> TrackingWarning?) {
                source.update { warnings ->
                    val next = transform(warnings.firstOrNull())
                    listOfNotNull(next) + warnings.drop(1)
                }
            }
        },
        inStep(scope),
        null,
    )

    /**
     * The scope the warning stores follow their source in: unconfined, so a store holds a change as
     * soon as it is made (a worker enqueued right after reads it), not after a dispatch.
     */
    private fun inStep(scope: CoroutineScope) = CoroutineScope(scope.coroutineContext + Dispatchers.Unconfined)

    /** The activity endpoints, over the app's API client. */
    @Provides
    @Singleton
    fun activitiesEndpoint(httpClient: HttpClient): StateFlow<ActivityApi> = MutableStateFlow(ActivityApi(httpClient))

    @Provides
    @IntoMap
    @StringKey(CHECK_TERMINATION_WORKER)
    fun checkTerminationWorker(
        currentTaskRepository: Provider<ActionSource>,
        trackingWarningRepository: Provider<@JvmSuppressWildcards CachedRepository<List<TrackingWarning>>>,
    ): WorkerAssistedFactory<out ListenableWorker> = WorkerAssistedFactory { context, params ->
        CheckTerminationWorker(context, params, currentTaskRepository.get(), trackingWarningRepository.get())
    }

    @Provides
    @IntoMap
    @StringKey(SYNC_TRACKING_ALERTS_WORKER)
    fun syncTrackingAlertsWorker(
        trackingWarningRepository: Provider<@JvmSuppressWildcards CachedRepository<TrackingWarning?>>,
        activitiesEndpoint: Provider<@JvmSuppressWildcards StateFlow<ActivityApi>>,
    ): WorkerAssistedFactory<out ListenableWorker> = WorkerAssistedFactory { context, params ->
        SyncTrackingAlertsWorker(context, params, trackingWarningRepository.get(), activitiesEndpoint.get())
    }

    @Provides
    @Named(CHECK_TERMINATION_WORKER)
    fun checkTerminationWorkerFactory(workers: WorkerFactories): WorkerAssistedFactory<out ListenableWorker> = fromWorkerMap(workers, CHECK_TERMINATION_WORKER)

    @Provides
    @Named(NPS_WORKER)
    fun npsWorkerFactory(workers: WorkerFactories): WorkerAssistedFactory<out ListenableWorker> = fromWorkerMap(workers, NPS_WORKER)

    @Provides
    @Named(PANIC_WORKER)
    fun panicWorkerFactory(workers: WorkerFactories): WorkerAssistedFactory<out ListenableWorker> = fromWorkerMap(workers, PANIC_WORKER)

    @Provides
    @Named(REPORT_EVENT_WORKER)
    fun reportEventWorkerFactory(workers: WorkerFactories): WorkerAssistedFactory<out ListenableWorker> = fromWorkerMap(workers, REPORT_EVENT_WORKER)

    @Provides
    @Named(SET_FCM_TOKEN_WORKER)
    fun setFcmTokenWorkerFactory(workers: WorkerFactories): WorkerAssistedFactory<out ListenableWorker> = fromWorkerMap(workers, SET_FCM_TOKEN_WORKER)

    @Provides
    @Named(SYNC_CHECK_INS_WORKER)
    fun syncCheckInsWorkerFactory(workers: WorkerFactories): WorkerAssistedFactory<out ListenableWorker> = fromWorkerMap(workers, SYNC_CHECK_INS_WORKER)

    @Provides
    @Named(SYNC_TRACKING_ALERTS_WORKER)
    fun syncTrackingAlertsWorkerFactory(workers: WorkerFactories): WorkerAssistedFactory<out ListenableWorker> = fromWorkerMap(workers, SYNC_TRACKING_ALERTS_WORKER)

    @Provides
    @Named(UPLOAD_WORKER)
    fun uploadWorkerFactory(workers: WorkerFactories): WorkerAssistedFactory<out ListenableWorker> = fromWorkerMap(workers, UPLOAD_WORKER)
}
