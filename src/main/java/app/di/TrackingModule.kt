/*
 * Registers the tracking workers in Hilt's string-keyed worker map and provides the check-in sync
 * chain those workers use. Each map entry is a factory that holds its dependencies as Providers
 * and resolves them only when WorkManager asks it to create a worker. The two named factories look
 * up their own worker in that same map by class name through WorkerMapFactory. They return null
 * while the map has no entry for it.
 */
package app.di

import androidx.hilt.work.WorkerAssistedFactory
import androidx.work.ListenableWorker
import app.activity2.ActivityDispatcher
import app.api.ActivityApi
import app.api.BackendApi
import com.belvitra.workers.UploadWorker
import io.ktor.client.HttpClient
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import app.activity2.ActivityRepository
import com.belvitra.tracking.ClassifyAlertWorker
import com.belvitra.tracking.SyncCheckInsWorker
import app.LatestTaskRepository
import app.CurrentTaskRepository
import app.activity.DelayedRouteFetch
import app.activity2.ActivitySync
import app.activity2.LoadLatestTaskUseCase
import app.data.location.CheckInDatabase
import com.belvitra.core.common.workers.DuressWorker
import com.belvitra.core.common.workers.PanicWorker
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey
import javax.inject.Named
import javax.inject.Provider

/**
 * Bindings of tracking: the entries of the tracking workers in Hilt's worker map (PanicWorker,
 * DuressWorker, ClassifyAlertWorker, UploadWorker, SyncCheckInsWorker), the check-in sync they
 * rest on, and the factories
 * of the two that GHSApplication's worker configuration names besides StartModule's eight.
 */
@Module
@InstallIn(SingletonComponent::class)
object TrackingModule {
    /**
     * These keys are fully qualified class names. The map entry and the named factory use the same
     * constant, so registration and lookup cannot drift apart.
     */
    const val DURESS_WORKER = "com.belvitra.core.common.workers.DuressWorker"
    const val CLASSIFY_ALERT_WORKER = "com.belvitra.tracking.ClassifyAlertWorker"

    /**
     * The dispatcher is fetched through the Provider inside the lambda, so it is resolved each
     * time a worker is created, not when the map is built.
     */
    @Provides
    @IntoMap
    @StringKey(StartModule.PANIC_WORKER)
    fun panicWorker(dispatcher: Provider<ActivityDispatcher>): WorkerAssistedFactory<out ListenableWorker> =
        WorkerAssistedFactory { context, params -> PanicWorker(context, params, dispatcher.get()) }

    @Provides
    @IntoMap
    @StringKey(DURESS_WORKER)
    fun duressWorker(dispatcher: Provider<ActivityDispatcher>): WorkerAssistedFactory<out ListenableWorker> =
        WorkerAssistedFactory { context, params -> DuressWorker(context, params, dispatcher.get()) }

    /**
     * ClassifyAlertWorker receives an ActivityRepository, also resolved lazily through the
     * Provider on each create.
     */
    @Provides
    @IntoMap
    @StringKey(CLASSIFY_ALERT_WORKER)
    fun classifyAlertWorker(repository: Provider<ActivityRepository>): WorkerAssistedFactory<out ListenableWorker> =
        WorkerAssistedFactory { context, params -> ClassifyAlertWorker(context, params, repository.get()) }

    /**
     * Each UploadWorker gets a new BackendApi over the current HttpClient, wrapped in a one-value
     * flow. The file provider authority is the package name with ".fileprovider" appended.
     */
    @Provides
    @IntoMap
    @StringKey(StartModule.UPLOAD_WORKER)
    fun uploadWorker(
        httpClient: Provider<HttpClient>,
        activitiesEndpoint: Provider<@JvmSuppressWildcards StateFlow<ActivityApi>>,
    ): WorkerAssistedFactory<out ListenableWorker> = WorkerAssistedFactory { context, params ->
        UploadWorker(context, params, flowOf(BackendApi(httpClient.get())), activitiesEndpoint.get(), "${context.packageName}.fileprovider")
    }

    /**
     * This binding is unscoped, so every injection builds a new LoadLatestTaskUseCase.
     */
    @Provides
    fun loadLatestTaskUseCase(dispatcher: ActivityDispatcher, latestTask: LatestTaskRepository) =
        LoadLatestTaskUseCase(dispatcher, latestTask)

    /**
     * The endpoint is passed as the StateFlow itself rather than its current value, so
     * ActivitySync can read whatever endpoint is current when it runs.
     */
    @Provides
    fun activitySync(
        database: CheckInDatabase,
        currentTask: CurrentTaskRepository,
        loadLatestTask: LoadLatestTaskUseCase,
        activitiesEndpoint: @JvmSuppressWildcards StateFlow<ActivityApi>,
        trail: DelayedRouteFetch,
    ) = ActivitySync(database, currentTask, loadLatestTask, activitiesEndpoint, trail)

    /**
     * Each SyncCheckInsWorker gets an ActivitySync built fresh through the Provider.
     */
    @Provides
    @IntoMap
    @StringKey(StartModule.SYNC_CHECK_INS_WORKER)
    fun syncCheckInsWorker(sync: Provider<ActivitySync>): WorkerAssistedFactory<out ListenableWorker> =
        WorkerAssistedFactory { context, params -> SyncCheckInsWorker(context, params, sync.get()) }

    /**
     * This resolves to the DuressWorker entry registered above in the same map.
     */
    @Provides
    @Named(DURESS_WORKER)
    fun duressWorkerFactory(workers: Map<String, @JvmSuppressWildcards Provider<WorkerAssistedFactory<out ListenableWorker>>>): WorkerAssistedFactory<out ListenableWorker> = WorkerMapFactory(workers, DURESS_WORKER)

    /**
     * This resolves to the ClassifyAlertWorker entry registered above.
     */
    @Provides
    @Named(CLASSIFY_ALERT_WORKER)
    fun classifyAlertWorkerFactory(workers: Map<String, @JvmSuppressWildcards Provider<WorkerAssistedFactory<out ListenableWorker>>>): WorkerAssistedFactory<out ListenableWorker> = WorkerMapFactory(workers, CLASSIFY_ALERT_WORKER)
}
