package app.di

import androidx.hilt.work.WorkerAssistedFactory
import androidx.work.ListenableWorker
import app.UserRepository
import app.activity.ActionSource
import app.activity2.EventReporter
import app.api.BackendApi
import app.api.EventsApi
import com.belvitra.core.common.workers.ReportEventWorker
import com.belvitra.tracking.nps.NPSWorker
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey
import io.ktor.client.HttpClient
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Bindings of the background work: the workers that report an app event (ReportEventWorker,
 * through EventReporter) and send an NPS survey result (NPSWorker, through the misc endpoints),
 * and what they read.
 */
@Module
@InstallIn(SingletonComponent::class)
object BackgroundModule {
    @Provides
    fun eventReporter(
        currentTaskRepository: ActionSource,
        userRepository: UserRepository,
        httpClient: HttpClient,
    ): EventReporter = EventReporter(currentTaskRepository, userRepository, EventsApi(httpClient))

    @Provides
    @IntoMap
    @StringKey(StartModule.REPORT_EVENT_WORKER)
    fun reportEventWorker(eventReporter: Provider<EventReporter>): WorkerAssistedFactory<out ListenableWorker> =
        WorkerAssistedFactory { context, params -> ReportEventWorker(context, params, eventReporter.get()) }

    @Provides
    @IntoMap
    @StringKey(StartModule.NPS_WORKER)
    fun npsWorker(miscEndpoint: Provider<@JvmSuppressWildcards StateFlow<BackendApi>>): WorkerAssistedFactory<out ListenableWorker> =
        WorkerAssistedFactory { context, params -> NPSWorker(context, params, miscEndpoint.get()) }
}
