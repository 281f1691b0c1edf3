package com.belvitra.tracking

import analytics.AnalyticsTracker
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.belvitra.R
import dagger.hilt.android.AndroidEntryPoint
import app.flow2.EventBus
import events.NotificationFactory
import helper.NotificationHelper
import javax.inject.Inject
import javax.inject.Provider
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import location.LocationRepository
import app.data.models.ActivityState
import locationstate.LocationTracker
import model.DetectedActivity
import model.EventType
import notificationcontent.StateNotificationBuilder
import notifications.NotificationContext
import notifications.Notifier
import repository.ActiveTaskRepository
import repository.ActivityRepository
import repository.AlarmRepository
import repository.AppStateRepository
import repository.CheckInRepository
import repository.ContactRepository
import repository.CurrentTaskRepository
import repository.CurrentTaskRepositoryImpl
import repository.CurrentTaskState
import repository.SessionRepository
import repository.TaskRepository
import repository.UserPreferencesRepository
import repository.UserRepository
import state.StateHolder
import support.EventFactory
import support.NotificationManagers
import timber.log.Timber
import trackingdata.TrackingRepository
import trackingservice.ActivityCollector
import trackingservice.ActivityNotificationBuilder
import trackingservice.AlarmCollector
import trackingservice.AlarmScheduler
import trackingservice.CheckInCollector
import trackingservice.DestroyCleanup
import trackingservice.ErrorEventSender
import trackingservice.PreferenceGatedCollector
import trackingservice.ServiceLazyInitializer
import trackingservice.TaskCollector
import app.tracking.TrackingBinder

/**
 * Foreground service that keeps a task tracked. Collectors run in lifecycleScope, so they are
 * cancelled when the service is destroyed.
 */
@AndroidEntryPoint
@Suppress("TooManyFunctions")
class TrackingService : LifecycleService() {

    companion object {
        const val NOTIFICATION_FLAGS_NONE = 0
    }

    @Inject
    lateinit var stopSelfIntent: Provider<PendingIntent>

    @Inject
    lateinit var notificationsIntent: Provider<PendingIntent>

    @Inject
    lateinit var trackingIntent: Provider<PendingIntent>

    @Inject
    lateinit var locationIntent: Provider<PendingIntent>

    @Inject
    lateinit var trackLocationIntent: Provider<PendingIntent>

    @Inject
    lateinit var locationRepository: LocationRepository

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
    lateinit var eventBus: EventBus

    @Inject
    lateinit var checkInRepository: CheckInRepository

    @Inject
    lateinit var contactRepository: ContactRepository

    @Inject
    lateinit var userPreferencesRepository: UserPreferencesRepository

    @Inject
    lateinit var notificationFactory: NotificationFactory

    /**
     * Each of these is built only on first access and cast to its real type where it is used.
     */
    private val binder = lazy(ServiceLazyInitializer(this, 6))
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
     * The binder also observes the process lifecycle. onDestroy removes it. A second bind adds the
     * same observer again, which LifecycleRegistry ignores.
     */
    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)

        return (binder.value as TrackingBinder).also {
            ProcessLifecycleOwner.get().lifecycle.addObserver(it)
        }
    }

    override fun onCreate() {
        super.onCreate()
        (wakeLock.value as PowerManager.WakeLock).acquire(24.hours.inWholeMilliseconds)
        lifecycle.addObserver(locationCallback.value as LifecycleObserver)
        lifecycle.addObserver(statusListener.value as LifecycleObserver)
        lifecycle.addObserver(eventListener.value as LifecycleObserver)
        // These collectors run for the whole service lifetime and are never restarted.
        lifecycleScope.launch(
            block = TaskCollector(
                this,
                null
            )
        )
        lifecycleScope.launch(
            block = ActivityCollector(
                this,
                null
            )
        )
        lifecycleScope.launch(
            block = AlarmCollector(
                this,
                null
            )
        )
        lifecycleScope.launch(
            block = CheckInCollector(
                this,
                null
            )
        )
        // The preference is read once here. Changing it later has no effect until the service is
        // created again.
        if (userPreferencesRepository.preferences().value.extraTrackingEnabled) {
            lifecycleScope.launch(
                block = PreferenceGatedCollector(
                    this,
                    null
                )
            )
        }
        (analytics.value as AnalyticsTracker).trackEvent(
            "Tracking Started",
            mapOf(
                "Activity Start Method" to when ((currentTaskRepository as CurrentTaskState).startMethod.ordinal) {
                    // Labels follow the enum's declaration order, so reordering startMethod's enum
                    // changes what is reported. An ordinal above 6 throws and fails onCreate.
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
        // Cancels every notification this app has posted, not only the tracking one.
        NotificationManagers.from(this).manager.cancelAll()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(binder.value as TrackingBinder)

        val analyticsTracker = analytics.value as AnalyticsTracker
        if (!analyticsTracker.isDisabled()) {
            analyticsTracker.logEvent("Tracking Ended", null)
        }

        // Tracking counts as still running only for an active task that has an id.
        val status = (currentTaskRepository as CurrentTaskRepositoryImpl).currentTask().value
        val taskId = if (status != null && status.isActive()) status.taskId else null
        // Destruction while a task is still active is reported as a tracking error.
        if (taskId != null) {
            val event = EventFactory.create(
                EventType.TRACKING_ERROR,
                "Alarm Service destroyed while tracking still active.",
                taskId.value,
                this
            )
            lifecycleScope.launch(
                block = ErrorEventSender(
                    this,
                    event,
                    null
                )
            )
        }
        lifecycleScope.launch(
            block = DestroyCleanup(
                this,
                null
            )
        )

        val lock = wakeLock.value as PowerManager.WakeLock
        // The timeout may already have freed the lock. Releasing a lock that is not held throws.
        if (lock.isHeld) {
            lock.release()
        }

    }

    /**
     * Runs on every start request, including the START_STICKY restart, where intent is null.
     */
    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        super.onStartCommand(intent, flags, startId)
        // Every notification this service posts uses id 1984, so each one replaces the foreground
        // notification instead of adding another. The location service type exists only from API
        // 29, so older versions pass 0.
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
        // start() returns true only for the first call. Repeated start commands never launch these
        // jobs twice.
        if ((stopSelfJob.value as Job).start()) {
            Timber.a.b("Stop self job started.")
        } else {
            Timber.a.b("Stop self job had already started.")
        }
        if ((notificationsJob.value as Job).start()) {
            Timber.a.b("Notifications job started.")
        } else {
            Timber.a.b("Notifications job had already started.")
            // startForeground has just reposted the plain notification under id 1984. Redrawing it
            // from the current activity state restores what was shown before.
            updateActivityNotification((binder.value as TrackingBinder).activityState.value.value)
        }
        // Without fine location the job stays unstarted, but a later start command after the grant
        // will start it.
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            if ((trackLocationJob.value as Job).start()) {
                Timber.a.b("Track location job started.")
            } else {
                Timber.a.b("Track location job had already started.")
            }
        } else {
            Timber.a.i("Failed to start location tracking as permission not granted.")
        }
        // Asks the system to recreate the service after it is killed. The redelivered intent is
        // null.
        return Service.START_STICKY
    }

    /**
     * Replaces the foreground notification to match the detected activity. When detection is on
     * but no activity is set, nothing is posted and the current notification stays.
     */
    private fun updateActivityNotification(state: ActivityState) {
        if (state.isDetected) {
            when (state.activity) {
                DetectedActivity.AUTOMOTIVE_IN ->
                    (foregroundNotifier.value as Notifier).show(1984, ActivityNotificationBuilder(this, 0))
                DetectedActivity.AUTOMOTIVE_ON ->
                    (foregroundNotifier.value as Notifier).show(1984, ActivityNotificationBuilder(this, 1))
                null -> {
                    Timber.a.b("Activity status not set.")
                }
                else -> {
                    if (state.isStationary) {
                        (foregroundNotifier.value as Notifier).show(1984, ActivityNotificationBuilder(this, 2))
                    } else {
                        (foregroundNotifier.value as Notifier).show(1984, StateNotificationBuilder(20, state, this))
                    }
                }
            }
        } else {
            (foregroundNotifier.value as Notifier).show(1984, ActivityNotificationBuilder(this, 3))
        }
    }

    /**
     * Ongoing, so the user cannot swipe it away while tracking. Tapping it opens trackingIntent.
     */
    private fun NotificationCompat.Builder.configureNotification() {
        setContentIntent(trackingIntent.get())
        setOngoing(true)
        setSmallIcon(R.drawable.ic_home_safe)
    }

}
