package app.di

import android.content.Context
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
import dagger.hilt.EntryPoints
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey
import io.ktor.client.HttpClient
import javax.inject.Provider
import kotlinx.coroutines.flow.StateFlow

/**
 * Bindings of the background work: the workers that report an app event (ReportEventWorker,
 * through EventReporter) and send an NPS survey result (NPSWorker, through the misc endpoints of SettingsModule),
 * and what they read; the app component for a service's component.
 */
@Module
@InstallIn(SingletonComponent::class)
object BackgroundModule {
    /** The app component, as a service's component hands it on (ServiceComponent). */
    @Provides
    fun appComponent(@ApplicationContext context: Context): AppComponent = EntryPoints.get(context, AppComponent::class.java)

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
