package app.di

import app.auth.GhsPreferences
import androidx.hilt.work.WorkerAssistedFactory
import androidx.work.ListenableWorker
import app.startup2.AppStartObserver
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Provider

/**
 * What GHSApplication takes from the singleton component when it starts: its process lifecycle
 * observer, its activity tracker and the factories of the workers its WorkManager configuration
 * creates (named by worker class; see StartModule).
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppComponent {
    val appStartObserver: Provider<AppStartObserver>
    val activityTracker: Provider<ActivityTracker>
    val ghsPreferences: Provider<GhsPreferences>

    @get:Named(StartModule.CHECK_TERMINATION_WORKER)
    val checkTerminationWorkerFactory: Provider<WorkerAssistedFactory<out ListenableWorker>>

    @get:Named(StartModule.NPS_WORKER)
    val npsWorkerFactory: Provider<WorkerAssistedFactory<out ListenableWorker>>

    @get:Named(StartModule.PANIC_WORKER)
    val panicWorkerFactory: Provider<WorkerAssistedFactory<out ListenableWorker>>

    @get:Named(StartModule.REPORT_EVENT_WORKER)
    val reportEventWorkerFactory: Provider<WorkerAssistedFactory<out ListenableWorker>>

    @get:Named(StartModule.SET_FCM_TOKEN_WORKER)
    val setFcmTokenWorkerFactory: Provider<WorkerAssistedFactory<out ListenableWorker>>

    @get:Named(StartModule.SYNC_CHECK_INS_WORKER)
    val syncCheckInsWorkerFactory: Provider<WorkerAssistedFactory<out ListenableWorker>>

    @get:Named(StartModule.SYNC_TRACKING_ALERTS_WORKER)
    val syncTrackingAlertsWorkerFactory: Provider<WorkerAssistedFactory<out ListenableWorker>>

    @get:Named(StartModule.UPLOAD_WORKER)
    val uploadWorkerFactory: Provider<WorkerAssistedFactory<out ListenableWorker>>

    @get:Named(TrackingModule.DURESS_WORKER)
    val duressProvider: Provider<WorkerAssistedFactory<out ListenableWorker>>

    @get:Named(TrackingModule.CLASSIFY_ALERT_WORKER)
    val classifyAlertProvider: Provider<WorkerAssistedFactory<out ListenableWorker>>

    @get:Named(TasksModule.ATTACHMENT_WORKER)
    val attachmentProvider: Provider<WorkerAssistedFactory<out ListenableWorker>>
    // What GHSFirebaseMessagingService merges a pushed task into, and what it checks a push against.
    val environmentRepository: Provider<app.EnvironmentRepository>
    val userPreferencesRepository: Provider<app.activity.SessionStore>
    val userRepository: Provider<app.UserRepository>
    val currentTaskRepository: Provider<app.CurrentTaskRepository>
    val taskRepository: Provider<app.LatestTaskRepository>
    val currentTypeRepository: Provider<app.activity.MergeState>
    /** The setup's middleware (SetupViewModel's SiteActionHandler), the contacts chosen for the activity and the user's contacts. */
    val siteActionHandler: Provider<app.setup.ResultProcessor>
    val selectedContactsRepository: Provider<app.activity.ExpiringStore>
    val contactLoaderHolder: Provider<app.contact.detail.ContactLoaderHolder>

    @get:Named(TasksModule.PLANNED_TASKS)
    val statusSource: Provider<app.activity.FilterStore>
}
