/*
 * Reacts to the application's lifecycle. On create it starts one coroutine per data sync in the
 * owner's lifecycle scope, applies remote configuration settings, starts a fetch-and-activate
 * chain, and records an app-start analytics event. Pause and resume keep lastPausedAt up to date,
 * and isBackgroundTimeout compares it with the current time to tell whether the app has stayed
 * paused for more than ten seconds. The static updateCrashlyticsUser takes an observer and copies
 * its current user id into crash-reporting metadata, adding a domain key for corporate accounts.
 * Each sync coroutine is constructed with this observer.
 */
package com.belvitra.lifecycle;

import extensions.DurationKt;
import extensions.CoroutineBuildersKt;
import extensions.ExecutorExtensionsKt;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleOwner;

import core.AppInfo;

import analytics.Analytics;

import runtime.Intrinsics;

import repository.ActivityTypeCategoriesRepository;
import repository.ActivityTypesRepository;
import repository.CallCentreRepository;
import repository.CurrentTaskRepository;
import repository.EnvironmentRepository;
import repository.FavouriteTasksRepository;
import repository.GhsOnlineStatusRepository;
import repository.GpsDevicesRepository;
import repository.OrganisationRepository;
import repository.PlannedTasksRepository;
import repository.SessionTracker;
import repository.ShouldTrackEventsRepository;
import repository.TeamLeadersRepository;
import repository.UserPreferencesRepository;
import repository.UserRepository;
import repository.VehiclesRepository;

import startup.ActivityTypeCategoriesSync;
import startup.ActivityTypesSync;
import startup.CallCentreSync;
import startup.CurrentTaskSync;
import startup.EnvironmentSync;
import startup.FavouriteTasksSync;
import startup.GpsDevicesSync;
import startup.OrganisationSync;
import startup.UserSync;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicMarkableReference;

import configsettings.ConfigSettingsBuilder;

import configvalues.ConfigSettings;

import metadata.MetadataStore;

import time.Duration;
import time.DurationUnit;

import entities.UserDetails;
import entities.UserPreferences;

import tasks.PendingResult;

import state.ScreenNavigator;
import state.EventModel;

import crashlytics.Crashlytics;

import utils.ConfigCallable;
import utils.Strings;

import configfetch.ConfigFetchHandler;
import configfetch.ConfigMetadata;

import executors.DirectExecutor;

import fetchtasks.FetchContinuation;

import firebase.AppComponents;
import firebase.IndexedContinuation;

import listeners.CompletionListener;

import logging.Logger;

import remoteconfig.ActivateContinuation;
import remoteconfig.RemoteConfig;

import runnables.MetadataPersistTask;

import trackingui.LifecycleScopes;

import workers.SerialWorker;

public final class ProcessLifeCycleObserver implements DefaultLifecycleObserver {
    /**
     * Public and final; the sync coroutines started in onCreate are constructed with this
     * observer, so they can read these fields through it.
     */
    public final ActivityTypesRepository activityTypesRepository;
    public final ActivityTypeCategoriesRepository activityTypeCategoriesRepository;
    public final CallCentreRepository callCentreRepository;
    public final EventModel currentTaskEventModel;
    public final AppInfo appInfo;
    public final CurrentTaskRepository currentTaskRepository;
    public final FavouriteTasksRepository favouriteTasksRepository;
    public final EnvironmentRepository environmentRepository;
    public final GhsOnlineStatusRepository ghsOnlineStatusRepository;
    public final GpsDevicesRepository gpsDevicesRepository;
    public final SessionTracker sessionTracker;
    public final Analytics analytics;
    public final OrganisationRepository organisationRepository;
    public final PlannedTasksRepository plannedTasksRepository;
    /**
     * Always ScreenNavigator.PERSONAL, because the final field is set once in the constructor;
     * updateCrashlyticsUser checks it for CORPORATE before adding the domain key.
     */
    public final ScreenNavigator accountType;
    public final ShouldTrackEventsRepository shouldTrackEventsRepository;
    public final TeamLeadersRepository teamLeadersRepository;
    public final UserPreferencesRepository userPreferencesRepository;
    public final UserRepository userRepository;
    public final VehiclesRepository vehiclesRepository;
    /**
     * Wall-clock milliseconds of the latest pause. It is null before the first pause and after
     * each resume, and the boxed Long is what lets null mean "not paused".
     */
    public Long lastPausedAt;

    /**
     * Only null-checks and stores the dependencies; no work starts until onCreate.
     */
    public ProcessLifeCycleObserver(
            ActivityTypesRepository activityTypesRepository,
            ActivityTypeCategoriesRepository activityTypeCategoriesRepository,
            CallCentreRepository callCentreRepository,
            EventModel currentTaskEventModel,
            AppInfo appInfo,
            CurrentTaskRepository currentTaskRepository,
            FavouriteTasksRepository favouriteTasksRepository,
            EnvironmentRepository environmentRepository,
            GhsOnlineStatusRepository ghsOnlineStatusRepository,
            GpsDevicesRepository gpsDevicesRepository,
            SessionTracker sessionTracker,
            Analytics analytics,
            OrganisationRepository organisationRepository,
            PlannedTasksRepository plannedTasksRepository,
            ShouldTrackEventsRepository shouldTrackEventsRepository,
            TeamLeadersRepository teamLeadersRepository,
            UserPreferencesRepository userPreferencesRepository,
            UserRepository userRepository,
            VehiclesRepository vehiclesRepository
    ) {
        Intrinsics.checkNotNullParameter(activityTypesRepository, "activityTypesRepository");
        Intrinsics.checkNotNullParameter(activityTypeCategoriesRepository, "activityTypeCategoriesRepository");
        Intrinsics.checkNotNullParameter(callCentreRepository, "callCentreRepository");
        Intrinsics.checkNotNullParameter(currentTaskEventModel, "currentTaskEventModel");
        Intrinsics.checkNotNullParameter(currentTaskRepository, "currentTaskRepository");
        Intrinsics.checkNotNullParameter(favouriteTasksRepository, "favouriteTasksRepository");
        Intrinsics.checkNotNullParameter(environmentRepository, "environmentRepository");
        Intrinsics.checkNotNullParameter(ghsOnlineStatusRepository, "ghsOnlineStatusRepository");
        Intrinsics.checkNotNullParameter(gpsDevicesRepository, "gpsDevicesRepository");
        Intrinsics.checkNotNullParameter(organisationRepository, "organisationRepository");
        Intrinsics.checkNotNullParameter(plannedTasksRepository, "plannedTasksRepository");
        Intrinsics.checkNotNullParameter(shouldTrackEventsRepository, "shouldTrackEventsRepository");
        Intrinsics.checkNotNullParameter(teamLeadersRepository, "teamLeadersRepository");
        Intrinsics.checkNotNullParameter(userPreferencesRepository, "userPreferencesRepository");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(vehiclesRepository, "vehiclesRepository");

        this.activityTypesRepository = activityTypesRepository;
        this.activityTypeCategoriesRepository = activityTypeCategoriesRepository;
        this.callCentreRepository = callCentreRepository;
        this.currentTaskEventModel = currentTaskEventModel;
        this.appInfo = appInfo;
        this.currentTaskRepository = currentTaskRepository;
        this.favouriteTasksRepository = favouriteTasksRepository;
        this.environmentRepository = environmentRepository;
        this.ghsOnlineStatusRepository = ghsOnlineStatusRepository;
        this.gpsDevicesRepository = gpsDevicesRepository;
        this.sessionTracker = sessionTracker;
        this.analytics = analytics;
        this.organisationRepository = organisationRepository;
        this.plannedTasksRepository = plannedTasksRepository;
        this.shouldTrackEventsRepository = shouldTrackEventsRepository;
        this.teamLeadersRepository = teamLeadersRepository;
        this.userPreferencesRepository = userPreferencesRepository;
        this.userRepository = userRepository;
        this.vehiclesRepository = vehiclesRepository;
        // The account type is not a constructor parameter, so every instance starts as a personal
        // account.
        this.accountType = ScreenNavigator.PERSONAL;
    }

    /**
     * Looks up the Crashlytics component, writes the user id into its metadata only when it has
     * changed, and tags corporate accounts with their domain.
     */
    public static final void updateCrashlyticsUser(ProcessLifeCycleObserver observer) {
        Crashlytics crashlytics = (Crashlytics) AppComponents.getInstance().get(Crashlytics.class);
        if (crashlytics == null) {
            // Fails at once with a descriptive message when the component is absent, instead of
            // failing later on a null dereference.
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        UserDetails user = (UserDetails) observer.userRepository.getValue();
        String userId;
        // An absent user and a user without an id both map to the empty string, so an absent user
        // still replaces a previously stored id.
        if (user == null || (userId = user.id) == null) {
            userId = "";
        }
        MetadataStore userMetadata = crashlytics.core.controller.userMetadata;
        String truncatedId = Strings.truncate(1024, userId);
        AtomicMarkableReference userIdReference = (AtomicMarkableReference) userMetadata.userIdReference;
        // The id is only stored and persisted when it differs from the current one
        update: {
            // The compare and the set both run under the reference's own monitor, so two callers
            // that lock it cannot both see the old id and both set it. The persist task is
            // submitted after the lock is released.
            synchronized (userIdReference) {
                String currentId = (String) ((AtomicMarkableReference) userMetadata.userIdReference).getReference();
                // Null-aware equality. On a match, break update leaves the labelled block and
                // skips both the set and the persist task. Example: stored "u42" with incoming
                // "u42" skips both; stored "u42" with incoming "" sets the new id with mark true
                // and then persists it.
                if (truncatedId == null ? currentId == null : truncatedId.equals(currentId)) {
                    break update;
                }
                ((AtomicMarkableReference) userMetadata.userIdReference).set(truncatedId, true);
            }
            ((SerialWorker) userMetadata.worker).submit(new MetadataPersistTask(1, userMetadata));
        }
        // Only corporate accounts get the CORPORATE_DOMAIN key, and a null domain is reported as
        // "app".
        if (observer.accountType == ScreenNavigator.CORPORATE) {
            String domain = ((UserPreferences) observer.userPreferencesRepository.getValue()).corporateDomain;
            crashlytics.setCustomKey("CORPORATE_DOMAIN", domain == null ? "app" : domain);
        }
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Logger.tree.log("App Created");
        // The syncs run in the owner's lifecycle scope, so their lifetime follows that owner's
        // lifecycle rather than this observer.
        LifecycleCoroutineScopeImpl scope = LifecycleScopes.getLifecycleScope(owner);
        // Each launch returns without waiting, so all nine syncs are started here and may complete
        // in any order.
        CoroutineBuildersKt.launch(scope, null, 0, new ActivityTypesSync(this, null), 3);
        CoroutineBuildersKt.launch(scope, null, 0, new ActivityTypeCategoriesSync(this, null), 3);
        CoroutineBuildersKt.launch(scope, null, 0, new CallCentreSync(this, null), 3);
        CoroutineBuildersKt.launch(scope, null, 0, new CurrentTaskSync(this, null), 3);
        CoroutineBuildersKt.launch(scope, null, 0, new FavouriteTasksSync(this, null), 3);
        CoroutineBuildersKt.launch(scope, null, 0, new EnvironmentSync(this, null), 3);
        CoroutineBuildersKt.launch(scope, null, 0, new GpsDevicesSync(this, null), 3);
        CoroutineBuildersKt.launch(scope, null, 0, new OrganisationSync(this, null), 3);
        CoroutineBuildersKt.launch(scope, null, 0, new UserSync(this, null), 3);

        // Remote configuration is handled in two steps: the settings are queued first, then a
        // fetch-and-activate chain is built.
        RemoteConfig remoteConfig = RemoteConfig.getInstance();
        Intrinsics.checkNotNullExpressionValue(remoteConfig, "getInstance()");
        ConfigSettingsBuilder configBuilder = new ConfigSettingsBuilder();
        // This static default is the fallback used when no fetch interval has been stored.
        long defaultFetchInterval = ConfigFetchHandler.defaultMinimumFetchInterval;
        // Sets the requested minimum fetch interval to 3600 seconds, which is one hour.
        configBuilder.fetchIntervalSeconds = 3600L;
        ConfigSettings config = new ConfigSettings(configBuilder, 0);
        // The settings are applied by a callable run on the remote config executor, not on the
        // calling thread.
        ConfigCallable applySettings = new ConfigCallable(2, remoteConfig, config);
        Executor executor = remoteConfig.executor;
        ExecutorExtensionsKt.call(executor, applySettings);

        ConfigFetchHandler fetchHandler = remoteConfig.fetchHandler;
        ConfigMetadata fetchMetadata = fetchHandler.metadata;
        // The fetch interval comes from the fetch metadata preferences and is read here on the
        // calling thread. When no value is stored, the default captured above is used.
        long fetchInterval = fetchMetadata.preferences.getLong("minimum_fetch_interval_in_seconds", defaultFetchInterval);
        // Copies the handler's custom headers, so adding the fetch-type header leaves the
        // handler's own map unchanged.
        HashMap headers = new HashMap<>(fetchHandler.customHttpHeaders);
        headers.put("X-Firebase-RC-Fetch-Type", "BASE/1");
        PendingResult cachedConfigs = fetchHandler.fetchedConfigsCache.load();
        FetchContinuation fetch = new FetchContinuation(fetchHandler, fetchInterval, headers);
        // The chain loads the cached configs, then runs the fetch on the fetch handler's executor.
        // The result passes through IndexedContinuation(20) on the direct executor and is
        // activated on the remote config executor, and the completion listener is attached at the
        // end.
        cachedConfigs.continueWith(fetchHandler.executor, fetch)
                .onSuccess(DirectExecutor.INSTANCE, new IndexedContinuation(20))
                .onSuccess(executor, new ActivateContinuation(remoteConfig))
                .addListener(new CompletionListener());

        // The start event is sent only when analytics reports that it is not disabled.
        if (!analytics.isDisabled()) {
            analytics.track("App Started", null);
        }
    }

    /**
     * Nothing is released on destroy.
     */
    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        Logger.tree.log("App Paused");
        // Marks the start of the background period that isBackgroundTimeout measures.
        lastPausedAt = System.currentTimeMillis();
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Logger.tree.log("App Resumed");
        // Clearing the value makes isBackgroundTimeout return false until the next pause.
        lastPausedAt = null;
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Logger.tree.log("App Started");
    }

    /**
     * onStart and onStop only log and never touch lastPausedAt, so only pause and resume affect
     * the timeout.
     */
    @Override
    public final void onStop(LifecycleOwner owner) {
        Logger.tree.log("App Stopped");
    }

    /**
     * Returns true only while a pause is recorded and more than ten seconds have passed since it.
     * Example: paused at 1,000,000 ms and checked at 1,010,001 gives 10,001 > 10,000, so true.
     * Checked at exactly 1,010,000 it gives false, because the comparison is strict.
     */
    public final boolean isBackgroundTimeout() {
        // Read once into a local, so the null check and the subtraction see the same value even if
        // lastPausedAt changes in between.
        Number pausedAt = lastPausedAt;

        boolean timedOut = false;

        if (pausedAt != null) {
            long backgroundTime = pausedAt.longValue();
            long timeElapsed = System.currentTimeMillis() - backgroundTime;
            // The ten-second limit is converted to 10,000 milliseconds before the comparison.
            if (timeElapsed > Duration.getInWholeMilliseconds(DurationKt.toDuration(10, DurationUnit.SECONDS))) {
                timedOut = true;
            }
        }

        return timedOut;
    }
}
