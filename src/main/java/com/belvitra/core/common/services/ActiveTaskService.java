/*
 * Runs as the foreground service behind an active tracking task. onCreate takes a 24-hour wake
 * lock, creates the tracking notification channel and receivers, and binds the alarm state model.
 * It also launches coroutines for alarms, task events, task state, location, session, device,
 * timer and theme updates, plus preferences when extended tracking is on. Each start command posts
 * the foreground notification, counting down to the task's end where supported. It then starts the
 * stop-self job and, with fine location granted, the location job. onDestroy reports a
 * still-running task as an error, stops tracking in the process scope and releases the wake lock.
 */
package com.belvitra.core.common.services;

import alarm.AlarmReactor;

import alerts.AlarmNotifier;

import analytics.AnalyticsClient;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.ProcessLifecycleOwner;

import channels.ChannelBuilder;

import checks.NullChecks;

import com.belvitra.R;
import com.belvitra.core.common.observers.BinderLifecycleObserver;

import coroutines.CoroutineBuildersKt;
import coroutines.Durations;

import domain.TaskId;
import domain.TaskStatus;
import domain.Theme;
import domain.ThemeText;
import domain.TrackingEvent;
import domain.TrackingEventType;
import domain.TrackingTask;
import domain.UserPreferences;

import errors.Throwables;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.CancellationException;

import jobs.LaunchedJob;

import lazy.SyncLazy;

import lifecyclescope.LifecycleScopeKt;

import logging.AppLog;

import model.EventModel;
import model.LocalDeviceMonitor;
import model.StateModel;

import navigation.ParentActivities;

import notifications.NotificationBuilder;
import notifications.NotificationChannelSpec;
import notifications.NotificationManagerWrapper;
import notifications.PendingIntents;

import notify.NotificationAccess;

import permissions.Permissions;

import raise.RaiseScope;

import raising.RaiseRecovery;

import receivers.AlarmReceiver;
import receivers.StopReceiver;

import repositories.CurrentTaskRepository;
import repositories.LocationSource;
import repositories.ServiceState;
import repositories.SessionRepository;
import repositories.ThemeRepository;
import repositories.TrackingController;
import repositories.TrackingStore;
import repositories.TrackingTimer;
import repositories.UserPreferencesRepository;

import service.AlarmEventsBlock;
import service.AlarmServiceState;
import service.DeviceUpdatesBlock;
import service.LazyFactory;
import service.LocationUpdatesBlock;
import service.PreferenceUpdatesBlock;
import service.ReportTrackingErrorBlock;
import service.SessionUpdatesBlock;
import service.StopTrackingBlock;
import service.TaskBinder;
import service.TaskEventsBlock;
import service.TaskStateBlock;
import service.ThemeUpdatesBlock;
import service.TimerUpdatesBlock;
import service.TrackingServiceBase;

import time.TimeScale;
import time.TimeSpan;

import tracking.LocationRepository;
import tracking.TrackingRepository;
import tracking.TrackingSession;

public final class ActiveTaskService extends TrackingServiceBase {

    public static final int STABILITY;

    /**
     * Each lazy is built on first getValue from a LazyFactory holding this service, so nothing is
     * constructed in the constructor itself.
     */
    public final SyncLazy logger;
    public final SyncLazy wakeLock;
    public final SyncLazy binderObserver;
    public final SyncLazy stopSelfJob;
    public final SyncLazy trackLocationJob;
    public final SyncLazy binder;

    /**
     * trackingIntent must be assigned before any start command, since createTrackingPendingIntent
     * throws when it is null.
     */
    public ServiceState serviceState;
    public Intent trackingIntent;

    /**
     * These collaborators are assigned from outside; code that needs an unset one fails through
     * NullChecks.throwUninitialized.
     */
    public EventModel alarmEventModel;
    public EventModel taskEventModel;
    public StateModel alarmStateModel;
    public AlarmReactor alarmReactor;
    public CurrentTaskRepository currentTaskRepository;
    public TrackingRepository trackingRepository;
    public SessionRepository sessionRepository;
    public TrackingStore trackingStore;
    public LocationRepository locationRepository;
    public ThemeRepository themeRepository;
    public TrackingController trackingController;
    public TrackingTimer trackingTimer;
    public LocationSource locationSource;
    public AlarmNotifier alarmNotifier;
    public LocalDeviceMonitor localDeviceMonitor;
    public TrackingSession trackingSession;
    public AlarmReceiver alarmReceiver;
    public StopReceiver stopReceiver;
    public UserPreferencesRepository userPreferencesRepository;

    public Long alarmTime;

    static {
        STABILITY = 0;
    }

    public ActiveTaskService() {
        super(0);
        logger = new SyncLazy(new LazyFactory(this, 4));
        wakeLock = new SyncLazy(new LazyFactory(this, 7));
        binderObserver = new SyncLazy(new LazyFactory(this, 3));
        stopSelfJob = new SyncLazy(new LazyFactory(this, 5));
        trackLocationJob = new SyncLazy(new LazyFactory(this, 6));
        binder = new SyncLazy(new LazyFactory(this, 1));
    }

    /**
     * Same pattern for each getter below: it returns the field or throws naming it when it is
     * null.
     */
    public final EventModel getAlarmEventModel() {
        EventModel model = alarmEventModel;
        if (model == null) {
            NullChecks.throwUninitialized("alarmEventModel");
            throw null;
        }
        return model;
    }

    public final CurrentTaskRepository getCurrentTaskRepository() {
        CurrentTaskRepository repository = currentTaskRepository;
        if (repository == null) {
            NullChecks.throwUninitialized("currentTaskRepository");
            throw null;
        }
        return repository;
    }

    public final LocalDeviceMonitor getLocalDeviceMonitor() {
        LocalDeviceMonitor monitor = localDeviceMonitor;
        if (monitor == null) {
            NullChecks.throwUninitialized("localDeviceMonitor");
            throw null;
        }
        return monitor;
    }

    /**
     * Builds a back stack for the notification tap: the tracking intent last, preceded by its
     * declared parent activities, wrapped in one activities PendingIntent.
     */
    public final PendingIntent createTrackingPendingIntent() {
        ArrayList arrayList = new ArrayList();
        final Intent intent = trackingIntent;
        if (intent == null) {
            NullChecks.throwUninitialized("trackingIntent");
            throw null;
        }

        ComponentName componentName = intent.getComponent();
        if (componentName == null) {
            // Without an explicit component, the activity the intent resolves to is used to find
            // parents; if none resolves, only the intent itself is stacked.
            componentName = intent.resolveActivity(getPackageManager());
        }

        if (componentName != null) {
            // size is fixed at 0, so each parent goes to the front. For A whose parent is B, whose
            // parent is C, the list ends as C, B, A, with the tracking intent then appended.
            int size = arrayList.size();
            try {
                while (true) {
                    Intent parentIntent = ParentActivities.getParentIntent(this, componentName);
                    if (parentIntent == null) {
                        break;
                    }
                    arrayList.add(size, parentIntent);
                    componentName = parentIntent.getComponent();
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
                // A broken parent reference in metadata aborts building rather than yielding a
                // partial stack.
                throw new IllegalArgumentException(e);
            }
        }

        arrayList.add(intent);
        // The PendingIntent flags differ below API 23.
        int flags = Build.VERSION.SDK_INT < 23 ? 134217728 : 201326592;
        if (arrayList.isEmpty()) {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
        }
        Intent[] intents = (Intent[]) arrayList.toArray(new Intent[0]);
        // The root intent is copied before flags are added, so when there are no parents the
        // stored trackingIntent itself stays unchanged.
        intents[0] = new Intent(intents[0]).addFlags(268484608);
        return PendingIntents.getActivities(this, 0, intents, flags, null);
    }

    public final UserPreferencesRepository getUserPreferencesRepository() {
        UserPreferencesRepository repository = userPreferencesRepository;
        if (repository == null) {
            NullChecks.throwUninitialized("userPreferencesRepository");
            throw null;
        }
        return repository;
    }

    @Override
    public IBinder onBind(Intent intent) {
        NullChecks.checkParameter(intent, "intent");
        super.onBind(intent);
        // Every bind gets the value held by the binder lazy.
        return (TaskBinder) binder.getValue();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Tying the binder observer to the service lifecycle binds on each start and unbinds on
        // each stop.
        getLifecycle().addObserver((BinderLifecycleObserver) binderObserver.getValue());

        PowerManager.WakeLock wakeLockValue = (PowerManager.WakeLock) wakeLock.getValue();
        long timeoutHours = Durations.of(24, TimeScale.HOURS);
        int durationUnit = TimeSpan.DEFAULT_UNIT;
        // The timeout caps the hold at 24 hours even if onDestroy never runs to release it.
        wakeLockValue.acquire(TimeSpan.toMillis(timeoutHours));

        NotificationManagerWrapper notificationManager = NotificationAccess.from(this);
        // themeRepository is required; a null value skips all setup and throws at the end of the
        // method.
        ThemeRepository themeRepo = themeRepository;
        String platformName;
        if (themeRepo != null) {
            String platformNameValue;
            // Falls back to the string resource when the theme has no activity label or the label
            // has no value.
            final ThemeText platformInfo = ((Theme) themeRepo.getTheme()).activityLabel;
            if (platformInfo != null && (platformNameValue = platformInfo.value) != null) {
                platformName = platformNameValue;
            } else {
                platformName = getString(R.string.activity);
                NullChecks.checkExpression(platformName, "getString(...)");
            }
            // The channel is created here so it exists before onStartCommand posts to the same
            // channel id.
            ChannelBuilder builder = new ChannelBuilder("channel.tracking.v1", 3);
            ((NotificationChannelSpec) builder.channel).name = getString(R.string.tracking_channel_name);
            ((NotificationChannelSpec) builder.channel).description = getString(R.string.tracking_channel_description, platformName);

            final NotificationChannelSpec tracking = (NotificationChannelSpec) builder.channel;
            NullChecks.checkExpression(tracking, "build(...)");
            notificationManager.createChannel(tracking);

            alarmReceiver = new AlarmReceiver(this);
            stopReceiver = new StopReceiver(this);
            // These coroutines run in the service's lifecycle scope; the alarm and task event
            // collectors start before the alarm state model is bound.
            CoroutineBuildersKt.launch(LifecycleScopeKt.getLifecycleScope(this), null, 0, new AlarmEventsBlock(this, null), 3);
            CoroutineBuildersKt.launch(LifecycleScopeKt.getLifecycleScope(this), null, 0, new TaskEventsBlock(this, null), 3);
            // The alarm state model starts from AlarmServiceState.INITIAL and reacts through
            // alarmReactor; both must be set or onCreate throws.
            StateModel stateModel = alarmStateModel;
            if (stateModel != null) {
                final LifecycleCoroutineScopeImpl scope = LifecycleScopeKt.getLifecycleScope(this);
                AlarmServiceState initialState = AlarmServiceState.INITIAL;
                AlarmReactor reaction = alarmReactor;
                if (reaction != null) {
                    stateModel.bind(scope, initialState, reaction);
                } else {
                    NullChecks.throwUninitialized("alarmReactor");
                    throw null;
                }
            } else {
                NullChecks.throwUninitialized("alarmStateModel");
                throw null;
            }
            CoroutineBuildersKt.launch(LifecycleScopeKt.getLifecycleScope(this), null, 0, new TaskStateBlock(this, null), 3);
            CoroutineBuildersKt.launch(LifecycleScopeKt.getLifecycleScope(this), null, 0, new LocationUpdatesBlock(this, null), 3);
            CoroutineBuildersKt.launch(LifecycleScopeKt.getLifecycleScope(this), null, 0, new SessionUpdatesBlock(this, null), 3);
            CoroutineBuildersKt.launch(LifecycleScopeKt.getLifecycleScope(this), null, 0, new DeviceUpdatesBlock(this, null), 3);
            CoroutineBuildersKt.launch(LifecycleScopeKt.getLifecycleScope(this), null, 0, new TimerUpdatesBlock(this, null), 3);
            CoroutineBuildersKt.launch(LifecycleScopeKt.getLifecycleScope(this), null, 0, new ThemeUpdatesBlock(this, null), 3);

            final UserPreferences preferences = (UserPreferences) getUserPreferencesRepository().getPreferences();
            // Read once here, so turning extendedTracking on later does not start preference
            // updates for this service instance.
            if (preferences.extendedTracking) {
                CoroutineBuildersKt.launch(LifecycleScopeKt.getLifecycleScope(this), null, 0, new PreferenceUpdatesBlock(this, null), 3);
            }

            AnalyticsClient log = (AnalyticsClient) logger.getValue();
            // Tracking start is recorded only for users who have not opted out of analytics.
            if (!log.isOptedOut()) {
                log.track("Tracking Started", null);
                return;
            }

            return;
        }
        NullChecks.throwUninitialized("themeRepository");
        throw null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AnalyticsClient log = (AnalyticsClient) logger.getValue();
        if (!log.isOptedOut()) {
            log.track("Tracking Ended", null);
        }

        TaskId runningAlarm;
        // Each failed check below leaves the block through span.raise. If it surfaces as a
        // CancellationException, RaiseRecovery produces runningAlarm from the scope, and other
        // throwables are rethrown.
        RaiseScope span = new RaiseScope();
        try {
            final TrackingTask tracking = (TrackingTask) getCurrentTaskRepository().getCurrentTask();
            if (tracking == null) {
                span.raise(null);
                throw new androidx.fragment.app.z_2();
            }

            // A task that exists but is not running is treated like no task, so no error is
            // reported.
            if (!tracking.isRunning()) {
                span.raise(null);
                throw new androidx.fragment.app.z_2();
            }

            final TaskId trackingAlarm = tracking.taskId;
            if (trackingAlarm == null) {
                span.raise(null);
                throw new androidx.fragment.app.z_2();
            }

            long time = trackingAlarm.value;
            runningAlarm = new TaskId(time);
            span.complete();
        } catch (CancellationException e) {
            span.complete();
            runningAlarm = (TaskId) RaiseRecovery.recover(e, span);
        } catch (Throwable th) {
            span.complete();
            Throwables.throwIfFatal(th);
            throw th;
        }

        // Destroying the service while its task still runs is reported as a tracking error
        // carrying that task id. This and the stop run in the process's scope: the service's own
        // is cancelled by its destroy.
        if (runningAlarm != null) {
            CoroutineBuildersKt.launch(LifecycleScopeKt.getLifecycleScope(ProcessLifecycleOwner.get()), null, 0, new ReportTrackingErrorBlock(this, new TrackingEvent(TrackingEventType.TRACKING_ERROR, "Alarm Service destroyed while tracking still active.", runningAlarm.value, this), null), 3);
        }

        // Device monitoring is switched off and all of this app's notifications are cancelled
        // before the stop is launched.
        getLocalDeviceMonitor().setActive(false);
        NotificationAccess.from(this).manager.cancelAll();
        // The wake lock is released after both process-scope launches, matching the acquire in
        // onCreate.
        CoroutineBuildersKt.launch(LifecycleScopeKt.getLifecycleScope(ProcessLifecycleOwner.get()), null, 0, new StopTrackingBlock(this, null), 3);
        ((PowerManager.WakeLock) wakeLock.getValue()).release();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Posts to the channel that onCreate created; the icon is a drawable resource id.
        NotificationBuilder builder = new NotificationBuilder(this, "channel.tracking.v1");
        builder.notification.icon = 2131230987;

        String platformName;
        ThemeRepository themeRepo = themeRepository;
        String platformNameValue;
        if (themeRepo != null) {
            // The platform name, or the platform_name string when the theme lacks it, is looked up
            // again below for the text.
            final ThemeText platformInfo = ((Theme) themeRepo.getTheme()).platformName;
            if (platformInfo == null || (platformNameValue = platformInfo.value) == null) {
                platformName = getString(R.string.platform_name);
                NullChecks.checkExpression(platformName, "getString(...)");
            } else {
                platformName = platformNameValue;
            }

            // limitLength is applied to both title and text before they go into the notification.
            builder.title = NotificationBuilder.limitLength(platformName);
            ThemeRepository themeRepo2 = themeRepository;
            if (themeRepo2 != null) {
                final ThemeText platformInfo2 = ((Theme) themeRepo2.getTheme()).platformName;
                if (platformInfo2 == null || (platformNameValue = platformInfo2.value) == null) {
                    platformName = getString(R.string.platform_name);
                    NullChecks.checkExpression(platformName, "getString(...)");
                } else {
                    platformName = platformNameValue;
                }

                builder.text = NotificationBuilder.limitLength(getString(R.string.gps_foreground_text, platformName));
                // Tapping the notification opens the stack built by createTrackingPendingIntent.
                builder.contentIntent = createTrackingPendingIntent();
                builder.setFlag(2, true);
                builder.silent = true;

                // A countdown chronometer is attempted only on API 24 and above; older devices get
                // a plain notification.
                if (Build.VERSION.SDK_INT >= 24) {
                    RaiseScope span = new RaiseScope();
                    long whenMillis;
                    try {
                        TrackingTask tracking = (TrackingTask) getCurrentTaskRepository().getCurrentTask();
                        if (tracking != null) {
                            // Only an ACTIVE task gets a countdown; any other status completes the
                            // span and leaves the notification unchanged.
                            if (tracking.status == TaskStatus.ACTIVE) {
                                Date date = tracking.endsAt;
                                Long seconds;
                                if (date != null) {
                                    Long valueOf = date.getTime();
                                    seconds = valueOf;
                                } else {
                                    seconds = null;
                                }

                                // A missing end time, like a missing task, raises. When that is
                                // recovered, the notification is still posted without a countdown.
                                if (seconds == null) {
                                    span.raise(null);
                                    throw null;
                                }

                                Notification notification = builder.notification;
                                whenMillis = seconds.longValue();
                                // when is the end time in epoch milliseconds; with
                                // android.chronometerCountDown set, a task ending ten minutes from
                                // now shows 10:00 counting down.
                                notification.when = whenMillis;
                                builder.useChronometer = true;
                                if (builder.extras == null) {
                                    builder.extras = new Bundle();
                                }

                                builder.extras.putBoolean("android.chronometerCountDown", true);
                            }

                            span.complete();
                        } else {
                            span.raise(null);
                            throw null;
                        }
                    } catch (CancellationException e) {
                        span.complete();
                        RaiseRecovery.recover(e, span);
                    } catch (Throwable th) {
                        span.complete();
                        Throwables.throwIfFatal(th);
                        throw th;
                    }
                }

                final Notification notificationPayload = builder.build();
                NullChecks.checkExpression(notificationPayload, "build(...)");
                // Notification id 1984 identifies this foreground notification, which is rebuilt
                // on every start command.
                startForeground(1984, notificationPayload);

                // start reports false when an earlier command already started the job, and only
                // the log message differs.
                boolean start = ((LaunchedJob) stopSelfJob.getValue()).start();
                if (start) {
                    AppLog.INSTANCE.debug("Stop self job started.");
                } else if (!start) {
                    AppLog.INSTANCE.debug("Stop self job had already started.");
                }

                // A result of 0 is the granted case; otherwise no location job is started and only
                // a warning is logged.
                if (Permissions.check(this, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                    boolean trackStart = ((LaunchedJob) trackLocationJob.getValue()).start();
                    if (trackStart) {
                        AppLog.INSTANCE.debug("Track location job started.");
                    } else if (!trackStart) {
                        AppLog.INSTANCE.debug("Track location job had already started.");
                    }
                } else {
                    AppLog.INSTANCE.warn("Failed to start location tracking as permission not granted.");
                }

                // Every start command that gets this far returns 1 to the system.
                return 1;
            }

            NullChecks.throwUninitialized("themeRepository");
            throw null;
        }

        NullChecks.throwUninitialized("themeRepository");
        throw null;
    }
}
