/*
 * Base for lifecycle-aware Android services that lazily create a dependency component and fill the
 * concrete service's fields from it once, in onCreate. The int variant picks the subclass: 0 means
 * the instance is a BluetoothLeService, and any other value means a TrackingService. The casts in
 * onCreate throw ClassCastException if the subclass does not match. getComponent builds one
 * ComponentHolder under a lock and returns what it yields. onCreate reads that component, assigns
 * the fields, and only then calls the superclass onCreate.
 */
package app.ble;

import app.injection.ComponentHolder;
import app.injection.internal.ComponentAccessor;

import app.account.AccountType;

import app.activity.ActionSource;
import app.activity.ActivityLookupRepository;
import app.activity.CachedRepository;
import app.activity.ContactsFlowHolder;
import app.activity.DelayedRouteFetch;
import app.activity.DetailStore;
import app.activity.LinkState;
import app.activity.MergeState;
import app.activity.ItemSource;
import app.activity.ProfileState;
import app.activity.ResumeSource;
import app.activity.ResumeState;
import app.activity.SessionStore;
import app.activity.SettingsStore;
import app.activity.SyncState;

import app.activity2.ActivityDispatcher;
import app.activity2.ActivityLoader;
import app.activity2.ActivityPanicHandler;
import app.activity2.ActivitySync;
import app.activity2.LoadLatestTaskUseCase;

import app.alert2.BluetoothAlertController;

import app.auth.storage.AuthTokenStore;

import app.database.AppQueries;

import app.di.AppComponent;
import app.di.ServiceComponent;

import app.flight.state.FlightStateContext;

import app.location.LocationLookup;

import app.motion.MotionContext;

import app.reminder.ReminderRepositories;

import app.sync.ActivitySyncQueue;

import app.tracking.TimerRepositories;
import app.tracking.TrackingComponent;

import ui.image.SuspendWorker;

import androidx.lifecycle.LifecycleService;

import com.belvitra.core.common.services.BluetoothLeService;
import com.belvitra.tracking.TrackingService;
import com.google.android.gms.internal.measurement.K1_2;

public abstract class DaggerServiceBase extends LifecycleService implements ComponentAccessor {
    /**
     * Volatile so a thread that sees the non-null holder outside the lock also sees it fully
     * built; it is written only inside the synchronized block in getComponent.
     */
    public volatile ComponentHolder componentManager;
    /**
     * Set before the fields are assigned so a repeated onCreate on the same instance skips
     * injection; it is not guarded by the lock.
     */
    public boolean injected;
    /**
     * Monitor used only for creating componentManager, so code that synchronizes on the service
     * itself does not contend with it.
     */
    public final Object lock;
    /**
     * Fixed at construction: 0 selects the Bluetooth branches, and every other value selects the
     * tracking branches.
     */
    public final int variant;

    public DaggerServiceBase(final int variant) {
        super();
        this.variant = variant;
        this.lock = new Object();
        this.injected = false;
    }

    @Override
    public final Object getComponent() {
        // Both branches run the same double-checked creation; the switch only mirrors the split in
        // onCreate.
        switch (this.variant) {
            default: {
                // The first check runs without the lock, so calls made after creation skip
                // synchronization.
                if (this.componentManager == null) {
                    final Object lock = this.lock;
                    synchronized (lock) {
                        // The second check under the lock stops two threads that both saw null
                        // from each creating a holder.
                        if (this.componentManager == null) {
                            this.componentManager = new ComponentHolder(this);
                        }
                    }
                }
                // Reads the volatile field again; get on the holder yields the component object
                // that onCreate casts.
                return this.componentManager.get();
            }
            case 0: {
                if (this.componentManager == null) {
                    final Object lock2 = this.lock;
                    synchronized (lock2) {
                        if (this.componentManager == null) {
                            this.componentManager = new ComponentHolder(this);
                        }
                    }
                }
                return this.componentManager.get();
            }
        }
    }

    /**
     * Fields are assigned before super.onCreate runs, so anything the superclass triggers during
     * creation can already use them.
     */
    @Override
    public void onCreate() {
        switch (this.variant) {
            default: {
                // Tracking branch: the component is cast to both TrackingComponent and
                // ServiceComponent, so the object returned by get must implement both.
                if (!this.injected) {
                    this.injected = true;
                    final TrackingComponent trackingComponent = (TrackingComponent)this.getComponent();
                    final TrackingService trackingService = (TrackingService)this;
                    final ServiceComponent serviceComponent = (ServiceComponent)trackingComponent;
                    final AppComponent appComponent = serviceComponent.appComponent;
                    // Each dependency comes from a provider on appComponent. Whether repeated get
                    // calls return one shared instance depends on how those providers are scoped.
                    trackingService.currentTaskRepository = (ActionSource)appComponent.currentTaskRepository.get();
                    trackingService.sessionRepository = (CachedRepository)appComponent.checkRepository.get();
                    trackingService.userRepository = (ResumeSource)appComponent.userRepository.get();
                    trackingService.userPreferencesRepository = (SessionStore)appComponent.userPreferencesRepository.get();
                    // ReminderRepositories is built from the same two providers that fill
                    // currentTaskRepository and userPreferencesRepository.
                    trackingService.eventBus = new ReminderRepositories((ActionSource)appComponent.currentTaskRepository.get(), (SessionStore)appComponent.userPreferencesRepository.get());
                    trackingService.activeTaskRepository = (ProfileState)appComponent.featureRepository.get();
                    trackingService.stateHolder = serviceComponent.getActivitySyncQueue();
                    trackingService.taskRepository = (SettingsStore)appComponent.supportRepository.get();
                    trackingService.locationRepository = (ContactsFlowHolder)appComponent.imageProvider.get();
                    trackingService.checkInRepository = (DelayedRouteFetch)appComponent.userSettingsRepository.get();
                    final LocationLookup locationLookup = (LocationLookup)appComponent.sensorProvider.get();
                    // appComponent2 is read from the same field as appComponent, so both names
                    // refer to one component.
                    final AppComponent appComponent2 = serviceComponent.appComponent;
                    final AppQueries appQueries = (AppQueries)appComponent2.gatewayClient.get();
                    // A new SuspendWorker wraps the gateway client for contextProvider; a second
                    // one is built further down for the panic handler.
                    trackingService.contextProvider = new SuspendWorker(appQueries);
                    trackingService.contactRepository = (SyncState)appComponent.subscriptionProvider.get();
                    trackingService.notificationFactory = serviceComponent.getNotificationFactory();
                    final ActivitySyncQueue activitySyncQueue = serviceComponent.getActivitySyncQueue();
                    final ActivityDispatcher activityDispatcher = AppComponent.getActivityDispatcher(appComponent2);
                    // appState is a fresh ActivityLoader over the sync queue and a dispatcher;
                    // timerRepositories later gets its own ActivityLoader built the same way.
                    trackingService.appState = new ActivityLoader(activitySyncQueue, activityDispatcher);
                    // The six intent fields are copied straight from the service component, not
                    // from appComponent.
                    trackingService.trackingIntent = serviceComponent.trackingIntent;
                    trackingService.locationIntent = serviceComponent.locationIntent;
                    trackingService.stopSelfIntent = serviceComponent.stopSelfIntent;
                    trackingService.notificationsIntent = serviceComponent.notificationsIntent;
                    trackingService.trackLocationIntent = serviceComponent.trackLocationIntent;
                    trackingService.alarmIntent = serviceComponent.alarmIntent;
                    final Object delegatedProperties = FlightStateContext.delegatedProperties;
                    final LocationLookup locationLookup2 = (LocationLookup)appComponent.sensorProvider.get();
                    final ActionSource currentTaskRepository = (ActionSource)appComponent.currentTaskRepository.get();
                    final MergeState shareLinkProvider = (MergeState)appComponent.shareLinkProvider.get();
                    final AuthTokenStore ghsPreferences = (AuthTokenStore)appComponent.ghsPreferences.get();
                    final ResumeState resumeState = AppComponent.getUserSession(appComponent);
                    final ResumeSource userRepository = (ResumeSource)appComponent.userRepository.get();
                    final AccountType business2C = AccountType.PERSONAL;
                    // locationTracker combines the sensor, current task, share link, auth token
                    // store, user session and user repository dependencies.
                    trackingService.locationTracker = new FlightStateContext(locationLookup2, currentTaskRepository, shareLinkProvider, ghsPreferences, resumeState, userRepository);
                    trackingService.trackingRepository = new MotionContext((LocationLookup)appComponent.sensorProvider.get(), (LinkState)appComponent.contactRepository.get());
                    trackingService.activityRepository = (ActivityLookupRepository)appComponent.featureFlags.get();
                    trackingService.alarmRepository = (DetailStore)appComponent.detailStore.get();
                    final Object delegatedProperties2 = TimerRepositories.delegatedProperties;
                    final ActionSource currentTaskRepository2 = (ActionSource)appComponent.currentTaskRepository.get();
                    final MergeState shareLinkProvider2 = (MergeState)appComponent.shareLinkProvider.get();
                    final LocationLookup locationLookup3 = (LocationLookup)appComponent.sensorProvider.get();
                    final AppQueries appQueries2 = (AppQueries)appComponent2.gatewayClient.get();
                    final SuspendWorker suspendWorker = new SuspendWorker(appQueries2);
                    final ItemSource taskRepository = (ItemSource)appComponent.taskRepository.get();
                    final ActivitySyncQueue activitySyncQueue2 = serviceComponent.getActivitySyncQueue();
                    final ActivitySync activitySync = AppComponent.getActivitySync(appComponent);
                    final ActivityDispatcher activityDispatcher2 = AppComponent.getActivityDispatcher(appComponent);
                    // The panic handler is assembled from the sensor provider, a fresh
                    // SuspendWorker, the task repository, the sync queue, activity sync and a
                    // dispatcher. It is used only as an input to timerRepositories.
                    final ActivityPanicHandler activityPanicHandler = new ActivityPanicHandler(locationLookup3, suspendWorker, taskRepository, activitySyncQueue2, activitySync, activityDispatcher2);
                    final ActionSource currentTaskRepository3 = (ActionSource)appComponent.currentTaskRepository.get();
                    final ItemSource taskRepository2 = (ItemSource)appComponent.taskRepository.get();
                    final LoadLatestTaskUseCase loadLatestTaskUseCase = new LoadLatestTaskUseCase(currentTaskRepository3, taskRepository2);
                    final ActivitySyncQueue activitySyncQueue3 = serviceComponent.getActivitySyncQueue();
                    final ActivityDispatcher activityDispatcher3 = AppComponent.getActivityDispatcher(appComponent2);
                    final ActivityLoader activityLoader = new ActivityLoader(activitySyncQueue3, activityDispatcher3);
                    final SessionStore userPreferencesRepository = (SessionStore)appComponent.userPreferencesRepository.get();
                    final ActivityDispatcher activityDispatcher4 = AppComponent.getActivityDispatcher(appComponent);
                    // timerRepositories is the last field set; it takes the panic handler, the
                    // latest-task use case and the second ActivityLoader built above.
                    trackingService.timerRepositories = new TimerRepositories(currentTaskRepository2, shareLinkProvider2, activityPanicHandler, loadLatestTaskUseCase, activityLoader, userPreferencesRepository, activityDispatcher4);
                }
                super.onCreate();
                return;
            }
            case 0: {
                // Bluetooth branch: the same once-only guard, with the component cast to
                // ProfileSyncTask and then to ServiceComponent.
                if (!this.injected) {
                    this.injected = true;
                    final ProfileSyncTask profileSyncTask = (ProfileSyncTask)this.getComponent();
                    final BluetoothLeService bluetoothLeService = (BluetoothLeService)this;
                    final ServiceComponent serviceComponent2 = (ServiceComponent)profileSyncTask;
                    bluetoothLeService.panicButtonDeviceManager = (BluetoothAlertController)serviceComponent2.alertControllerProvider.get();
                    // Both this field and panicButtonDeviceManager read alertControllerProvider;
                    // telemetry also takes the current task repository.
                    bluetoothLeService.telemetry = new K1_2((ActionSource)serviceComponent2.appComponent.currentTaskRepository.get(), (BluetoothAlertController)serviceComponent2.alertControllerProvider.get());
                }
                super.onCreate();
                return;
            }
        }
    }
}
