/*
 * Runs tracking as a foreground service that holds a wake lock, keeps one status notification up
 * to date and reports analytics on start and end. onCreate takes the wake lock, attaches three
 * lifecycle observers and launches the collectors in lifecycleScope. onStartCommand puts the
 * service in the foreground under notification id 1984 and starts the stop-self, notifications and
 * location jobs, each at most once. updateActivityNotification redraws that same notification from
 * each notifications state. onDestroy cancels notifications, detaches the binder, files a tracking
 * error if a task is still active and releases the wake lock.
 */
package com.belvitra.tracking

import app.analytics.Analytics as AnalyticsTracker
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.belvitra.R
import dagger.hilt.android.AndroidEntryPoint
import app.reminder.ReminderRepositories
import app.alert.TrackingChannel as NotificationFactory
import app.alert.WarningNotifier as NotificationHelper
import javax.inject.Inject
import javax.inject.Provider
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.activity.CachedRepository
import app.data.models.Location2
import app.notifications.NotificationsState as ActivityState
import app.location.LocationLookup as LocationTracker
import app.data.models.ActivityState as DetectedActivity
import app.data.models.TrackingSeverity as EventType
import reports.buildReport
import app.tracking.TrackingNotificationContent as StateNotificationBuilder
import app.alert.TrackingChannel as NotificationContext
import app.alert.AlertNotifier as Notifier
import app.activity.ProfileState as ActiveTaskRepository
import app.activity2.ActivityRepository
import app.reminder.ReminderRepositories as AlarmRepository
import app.activity2.ActivityLoader as AppStateRepository
import app.activity.DelayedRouteFetch as CheckInRepository
import app.activity.ExpiringStore as ContactRepository
import app.CurrentTaskRepository
import app.auth.AccountSession as SessionRepository
import app.activity.SettingsStore as TaskRepository
import app.UserPreferencesRepository
import app.UserRepository
import app.sync.ActivitySyncQueue as StateHolder
import timber.log.Timber
import app.data.location.CheckInDatabase as TrackingRepository
import app.tracking.syncScheduler
import app.tracking.alarmCollector
import app.tracking.notificationsState
import app.tracking.trackingFrequencyCollector
import app.tracking.TrackingFlowCollector as PreferenceGatedCollector
import app.tracking.TrackingAlertAction as ActivityNotificationBuilder
import app.alert.WarningNotifier as AlarmScheduler
import app.tracking.EnqueueTrackingAlertSync as ErrorEventSender
import app.tracking.TrackingProvider as ServiceLazyInitializer
import app.tracking.TrackingBinder
import app.GpsDevicesRepository
import app.VehiclesRepository
import app.activity2.ActivitySync
import app.alarm.AlarmPresenter
import app.data.models.TrackingWarning
import app.motion.MotionPresenter
import app.notifications.NotificationsPresenter
import app.tracking.TrackingFrequencyRepository
import app.tracking.TrackingPresenter

/**
 * As a LifecycleService, every coroutine launched in lifecycleScope below is cancelled when the
 * service is destroyed.
 */
@AndroidEntryPoint(LifecycleService::class)
@Suppress("TooManyFunctions")
class TrackingService : Hilt_TrackingService() {

    companion object {
        const val NOTIFICATION_FLAGS_NONE = 0
    }

    @Inject
    lateinit var stopSelfIntent: Provider<PendingIntent>

    @Inject
    lateinit var notificationsIntent: Provider<PendingIntent>

    /**
     * Read through its provider each time the notification builder is configured, so every rebuilt
     * notification fetches its content intent afresh.
     */
    @Inject
    lateinit var trackingIntent: Provider<PendingIntent>

    @Inject
    lateinit var locationIntent: Provider<PendingIntent>

    @Inject
    lateinit var trackLocationIntent: Provider<PendingIntent>

    @Inject
    lateinit var locationRepository: CachedRepository<List<Location2>>

    @Inject
    lateinit var notificationHelper: NotificationHelper

    @Inject
    lateinit var locationTracker: LocationTracker

    @Inject
    lateinit var trackingRepository: TrackingRepository

    @Inject
    lateinit var alarmRepository: AlarmRepository

    @Inject
    lateinit var alarmIntent: Provider<PendingIntent>

    @Inject
    lateinit var alarmScheduler: AlarmScheduler

    var lastAlarmTime: Long? = null

    @Inject
    lateinit var stateHolder: StateHolder

    @Inject
    lateinit var activeTaskRepository: ActiveTaskRepository

    @Inject
    lateinit var taskRepository: TaskRepository

    @Inject
    lateinit var sessionRepository: SessionRepository

    @Inject
    lateinit var currentTaskRepository: CurrentTaskRepository

    @Inject
    lateinit var activityRepository: ActivityRepository

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var appState: AppStateRepository

    @Inject
    lateinit var eventBus: ReminderRepositories

    @Inject
    lateinit var checkInRepository: CheckInRepository

    @Inject
    lateinit var contactRepository: ContactRepository

    @Inject
    lateinit var userPreferencesRepository: UserPreferencesRepository

    @Inject
    lateinit var notificationFactory: NotificationFactory

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    /** The presenters and stores that TrackingBinder's state flows are produced from (SettingsEvent). */
    @Inject
    lateinit var presenter: TrackingPresenter

    @Inject
    lateinit var alarmPresenter: AlarmPresenter

    @Inject
    lateinit var notificationsPresenter: NotificationsPresenter

    @Inject
    lateinit var motionPresenter: MotionPresenter

    @Inject
    lateinit var activityStore: CurrentTaskRepository

    @Inject
    lateinit var vehiclesRepository: VehiclesRepository

    @Inject
    lateinit var gpsDevicesRepository: GpsDevicesRepository

    @Inject
    lateinit var trackingFrequencyRepository: TrackingFrequencyRepository

    /** What the tracking coordinator's check-in and extend run: the check-in sync and the finish-time extension. */
    @Inject
    lateinit var checkInUseCase: ActivitySync

    @Inject
    lateinit var setCurrentActivityFinishTimeUseCase: AppStateRepository

    /** Tracking warnings waiting to be sent, and the trail of accepted check-ins. */
    @Inject
    lateinit var trackingWarningRepository: CachedRepository<List<TrackingWarning>>

    @Inject
    lateinit var trailRepository: CheckInRepository

    /** When the last location fix came in (ms). */
    var lastLocationTime: Long? = null

    /** Opens the alert screen to cancel the alert: the action of the alert notifications. */
    val cancelIntent = Provider {
        // PendingIntent matching ignores extras, so request code 3 keeps this intent apart from
        // other PendingIntents aimed at the same activity; the activity is named by a string, so
        // renaming it is not caught when compiling.
        PendingIntent.getActivity(this, 3, Intent().setClassName(this, "com.belvitra.features.tracking.AlertActivity").putExtra("cancel", true), PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * ServiceLazyInitializer builds each helper on first access of value, choosing it by the index
     * given; the values are untyped here and are cast at each use, so an index and the cast where
     * it is read must agree.
     */
    internal val binder = lazy(ServiceLazyInitializer(this, 6))
    private val analytics = lazy(ServiceLazyInitializer(this, 0))
    private val trackingJobs = lazy(ServiceLazyInitializer(this, 9))
    private val foregroundNotifier = lazy(ServiceLazyInitializer(this, 8))
    private val stopSelfJob = lazy(ServiceLazyInitializer(this, 1))
    private val notificationsJob = lazy(ServiceLazyInitializer(this, 5))
    private val trackLocationJob = lazy(ServiceLazyInitializer(this, 2))
    private val notificationContext = lazy(ServiceLazyInitializer(this, 7))
    private val wakeLock = lazy(ServiceLazyInitializer(this, 10))
    private val locationCallback = lazy(ServiceLazyInitializer(this, 11))
    private val statusListener = lazy(ServiceLazyInitializer(this, 12))
    private val eventListener = lazy(ServiceLazyInitializer(this, 13))

    /**
     * The binder also observes the whole process lifecycle while bound, so it hears the app move
     * between foreground and background; onDestroy removes it again.
     */
    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)

        return (binder.value as TrackingBinder).also {
            ProcessLifecycleOwner.get().lifecycle.addObserver(it)
        }
    }

    /**
     * The wake lock's 24-hour timeout bounds it even if onDestroy never runs; the collectors then
     * start, each in its own coroutine so that one suspending forever cannot hold up the others.
     */
    override fun onCreate() {
        super.onCreate()
        (wakeLock.value as PowerManager.WakeLock).acquire(24.hours.inWholeMilliseconds)
        // These observers follow this service's own lifecycle, not the process lifecycle used for
        // the binder.
        lifecycle.addObserver(locationCallback.value as LifecycleObserver)
        lifecycle.addObserver(statusListener.value as LifecycleObserver)
        lifecycle.addObserver(eventListener.value as LifecycleObserver)
        lifecycleScope.launch(
            block = { syncScheduler() }
        )
        // Each emitted notifications state redraws notification 1984 through
        // updateActivityNotification.
        lifecycleScope.launch(
            block = { notificationsState().collect { updateActivityNotification(it) } }
        )
        lifecycleScope.launch(
            block = { alarmCollector() }
        )
        lifecycleScope.launch(
            block = { trackingFrequencyCollector() }
        )
        // The preference is read once here, so changing it later neither starts nor stops this
        // collector until the service is created again.
        if (userPreferencesRepository.state.value.lostCoverageWarningEnabled) {
            lifecycleScope.launch(
                block = PreferenceGatedCollector(
                    this
                )
            )
        }
        (analytics.value as AnalyticsTracker).trackEvent(
            "Tracking Started",
            mapOf(
                "Activity Start Method" to when (currentTaskRepository.startMethod.ordinal) {
                    // The start method's ordinal picks the label, e.g. ordinal 1 gives "Quick
                    // Start"; any ordinal above 6 throws, so a new start method needs a label
                    // here.
                    0 -> "Panic Start"
                    1 -> "Quick Start"
                    2 -> "New Activity Start"
                    3 -> "Planned Activity Start"
                    4 -> "Favourite Activity Start"
                    5 -> "Resuming Activity"
                    6 -> "App Restart"
                    else -> throw NoWhenBranchMatchedException()
                }
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // cancelAll removes every notification this app has posted, not only the tracking one with
        // id 1984.
        NotificationManagerCompat.from(this).cancelAll()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(binder.value as TrackingBinder)

        // Unlike the start event, the end event is skipped when the tracker reports itself
        // disabled.
        val analyticsTracker = analytics.value as AnalyticsTracker
        if (!analyticsTracker.isDisabled()) {
            analyticsTracker.logEvent("Tracking Ended", null)
        }

        // Tracking counts as still running only for an active task that has an id.
        val status = currentTaskRepository.state.value
        val taskId = if (status != null && status.isActive) status.id else null
        // The error report is built from the task id's raw value with this service as context and
        // handed to ErrorEventSender in a coroutine.
        if (taskId != null) {
            val event = buildReport(
                EventType.TRACKING_ERROR,
                "Alarm Service destroyed while tracking still active.",
                taskId.value,
                this
            )
            lifecycleScope.launch(
                block = ErrorEventSender(
                    this,
                    event
                )
            )
        }
        lifecycleScope.launch(
            block = { locationRepository.update { emptyList() } }
        )

        // Once its 24-hour timeout has lapsed the lock is no longer held, and releasing an unheld
        // wake lock throws, hence the isHeld check.
        val lock = wakeLock.value as PowerManager.WakeLock
        if (lock.isHeld) {
            lock.release()
        }

    }

    /**
     * Runs on every start request and on each sticky restart, so the foreground call repeats every
     * time while the Job.start calls keep each job from starting twice.
     */
    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        super.onStartCommand(intent, flags, startId)
        try {
            // Id 1984 is shared with updateActivityNotification, so later updates replace this
            // bare silent notification in place; below API 29 no service type is passed, as
            // foreground service types begin at that level.
            ServiceCompat.startForeground(
                this,
                1984,
                NotificationCompat.Builder(
                    (notificationContext.value as NotificationContext).context,
                    "channel.tracking.v1"
                ).apply { configureNotification() }
                    .setSilent(true)
                    .build(),
                if (Build.VERSION.SDK_INT < 29) 0 else ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
            )
        } catch (e: SecurityException) {
            // From API 34 a location foreground service needs a location permission; without one
            // the service cannot run in the foreground at all.
            Timber.w(e, "Failed to start tracking in the foreground as location permission not granted.")
            stopSelf()
            // Not sticky, so the system does not recreate a service that would fail the same way.
            return Service.START_NOT_STICKY
        }
        // Job.start returns false for a job that already started, so repeated start commands only
        // log here.
        if ((stopSelfJob.value as Job).start()) {
            Timber.d("Stop self job started.")
        } else {
            Timber.d("Stop self job had already started.")
        }
        if ((notificationsJob.value as Job).start()) {
            Timber.d("Notifications job started.")
        } else {
            Timber.d("Notifications job had already started.")
            // startForeground has just replaced the detailed notification with a bare one, so the
            // current state is redrawn at once instead of waiting for the next change.
            updateActivityNotification(notificationsState().value)
        }
        // Without fine location permission the service stays in the foreground with no location
        // job; the next start command checks the permission again.
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            if ((trackLocationJob.value as Job).start()) {
                Timber.d("Track location job started.")
            } else {
                Timber.d("Track location job had already started.")
            }
        } else {
            Timber.w("Failed to start location tracking as permission not granted.")
        }
        // Sticky: after the system kills the service it recreates it and calls onStartCommand
        // again with a null intent.
        return Service.START_STICKY
    }

    /**
     * Every branch posts to id 1984, the foreground notification. Signed out gives
     * ActivityNotificationBuilder argument 3 whatever the status; PANIC gives 0, ALERTED gives 1,
     * any other status gives 2 when overdue and otherwise the state-driven content.
     */
    internal fun updateActivityNotification(state: ActivityState) {
        if (state.isAuthenticated) {
            when (state.status) {
                DetectedActivity.PANIC ->
                    (foregroundNotifier.value as Notifier).showNotification(1984, ActivityNotificationBuilder(this, 0))
                DetectedActivity.ALERTED ->
                    (foregroundNotifier.value as Notifier).showNotification(1984, ActivityNotificationBuilder(this, 1))
                // Nothing is posted, so the notification keeps whatever it last showed.
                null -> {
                    Timber.d("Activity status not set.")
                }
                else -> {
                    if (state.isOverdue) {
                        (foregroundNotifier.value as Notifier).showNotification(1984, ActivityNotificationBuilder(this, 2))
                    } else {
                        (foregroundNotifier.value as Notifier).showNotification(1984, StateNotificationBuilder(state, this))
                    }
                }
            }
        } else {
            (foregroundNotifier.value as Notifier).showNotification(1984, ActivityNotificationBuilder(this, 3))
        }
    }

    /**
     * Lets code outside this class give its own builder the same content intent, ongoing flag and
     * icon.
     */
    internal fun configureNotification(builder: NotificationCompat.Builder) = builder.configureNotification()

    private fun NotificationCompat.Builder.configureNotification() {
        setContentIntent(trackingIntent.get())
        // An ongoing notification cannot be swiped away by the user.
        setOngoing(true)
        setSmallIcon(R.drawable.ic_home_safe)
    }

}
