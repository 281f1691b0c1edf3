/*
 * Builds the objects that one view-model scope needs, taking shared dependencies from the
 * AppComponent held in view and wiring them into interactors, sync queues, trackers, overviews and
 * repositories. Construction eagerly creates one SwitchingProvider per id from 0 to 60, each given
 * the component, this factory and its id. Ids 8, 9, 13, 14, 32, 38, 39, 44, 45, 50 and 51 are
 * wrapped in ScopedProviders.scoped; the others are used directly. The create methods and the
 * companion builders fetch their inputs through the component's provider fields on every call.
 * They cast each untyped get() result to the expected type, so a wrong binding fails with a cast
 * error only when that builder runs.
 */
package app.di

import androidx.lifecycle.V_2
import app.account.AccountType
import app.activity.ActionSource
import app.activity.ActivityArchive
import app.activity.ActivityUpdater
import app.activity.ContactSource
import app.activity.ContactStore
import app.activity.EventLog
import app.activity.ExpiringStore
import app.activity.FilterStore
import app.activity.JourneyStore
import app.activity.MergeState
import app.activity.NetworkMonitor
import app.activity.PlaceListRepository
import app.activity.ResumeSource
import app.activity.TrackingSettings
import app.activity2.ActivityInteractor
import app.activity2.ActivityTracker
import app.activity.tracking.EndpointActivityLoader
import app.auth.storage.AuthTokenStore
import app.common.ResumeChecker
import app.concurrent.Dispatcher
import app.activity.ContactsFlowHolder
import app.flow.DerivedState
import app.inject.DependencyHolder
import app.inject.ScopedProviders
import app.inject.ValueProvider
import app.inject.ViewModelScopeComponent
import app.overview.TrackingOverview
import app.places.PlacesRepository
import app.places.setup.PlacesInitializer
import app.sync.ActivitySyncQueue
import app.util.FlowAdapter
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient

/**
 * The output argument is neither stored nor used. Only view, which is public and read by the
 * companion builders, and owner are kept.
 */
class DependencyFactory(val view: AppComponent, output: RetainedComponent, owner: V_2) : ViewModelScopeComponent, DependencyHolder {

    val lifecycleOwner: V_2 = owner

    // Providers named after the switch id handed to SwitchingProvider
    val provider0: SwitchingProvider = SwitchingProvider(view, this, 0, 1)
    /**
     * Each SwitchingProvider receives this while the factory is still initialising its properties
     * in declaration order, so any property declared further down is still unset at that moment.
     */
    val provider1: SwitchingProvider = SwitchingProvider(view, this, 1, 1)
    val provider2: SwitchingProvider = SwitchingProvider(view, this, 2, 1)
    val provider3: SwitchingProvider = SwitchingProvider(view, this, 3, 1)
    val provider4: SwitchingProvider = SwitchingProvider(view, this, 4, 1)
    val provider5: SwitchingProvider = SwitchingProvider(view, this, 5, 1)
    val provider6: SwitchingProvider = SwitchingProvider(view, this, 6, 1)
    /**
     * The scoped providers are declared ahead of lower ids such as provider7, so field order does
     * not follow id order. When adding or moving a provider, keep its field name in step with the
     * id passed in, not with its position.
     */
    val cachedProvider8: ValueProvider = ScopedProviders.scoped(SwitchingProvider(view, this, 8, 1))
    val cachedProvider9: ValueProvider = ScopedProviders.scoped(SwitchingProvider(view, this, 9, 1))
    val provider7: SwitchingProvider = SwitchingProvider(view, this, 7, 1)
    val provider10: SwitchingProvider = SwitchingProvider(view, this, 10, 1)
    val provider11: SwitchingProvider = SwitchingProvider(view, this, 11, 1)
    val cachedProvider13: ValueProvider = ScopedProviders.scoped(SwitchingProvider(view, this, 13, 1))
    val cachedProvider14: ValueProvider = ScopedProviders.scoped(SwitchingProvider(view, this, 14, 1))
    val provider12: SwitchingProvider = SwitchingProvider(view, this, 12, 1)
    val provider15: SwitchingProvider = SwitchingProvider(view, this, 15, 1)
    val provider16: SwitchingProvider = SwitchingProvider(view, this, 16, 1)
    val provider17: SwitchingProvider = SwitchingProvider(view, this, 17, 1)
    val provider18: SwitchingProvider = SwitchingProvider(view, this, 18, 1)
    val provider19: SwitchingProvider = SwitchingProvider(view, this, 19, 1)
    val provider20: SwitchingProvider = SwitchingProvider(view, this, 20, 1)
    val provider21: SwitchingProvider = SwitchingProvider(view, this, 21, 1)
    val provider22: SwitchingProvider = SwitchingProvider(view, this, 22, 1)
    val provider23: SwitchingProvider = SwitchingProvider(view, this, 23, 1)
    val provider24: SwitchingProvider = SwitchingProvider(view, this, 24, 1)
    val provider25: SwitchingProvider = SwitchingProvider(view, this, 25, 1)
    val provider26: SwitchingProvider = SwitchingProvider(view, this, 26, 1)
    val provider27: SwitchingProvider = SwitchingProvider(view, this, 27, 1)
    val provider28: SwitchingProvider = SwitchingProvider(view, this, 28, 1)
    val provider29: SwitchingProvider = SwitchingProvider(view, this, 29, 1)
    val provider30: SwitchingProvider = SwitchingProvider(view, this, 30, 1)
    val cachedProvider32: ValueProvider = ScopedProviders.scoped(SwitchingProvider(view, this, 32, 1))
    val provider31: SwitchingProvider = SwitchingProvider(view, this, 31, 1)
    val provider33: SwitchingProvider = SwitchingProvider(view, this, 33, 1)
    val provider34: SwitchingProvider = SwitchingProvider(view, this, 34, 1)
    val provider35: SwitchingProvider = SwitchingProvider(view, this, 35, 1)
    val provider36: SwitchingProvider = SwitchingProvider(view, this, 36, 1)
    val cachedProvider38: ValueProvider = ScopedProviders.scoped(SwitchingProvider(view, this, 38, 1))
    val cachedProvider39: ValueProvider = ScopedProviders.scoped(SwitchingProvider(view, this, 39, 1))
    val provider37: SwitchingProvider = SwitchingProvider(view, this, 37, 1)
    val provider40: SwitchingProvider = SwitchingProvider(view, this, 40, 1)
    val provider41: SwitchingProvider = SwitchingProvider(view, this, 41, 1)
    val provider42: SwitchingProvider = SwitchingProvider(view, this, 42, 1)
    val cachedProvider44: ValueProvider = ScopedProviders.scoped(SwitchingProvider(view, this, 44, 1))
    val cachedProvider45: ValueProvider = ScopedProviders.scoped(SwitchingProvider(view, this, 45, 1))
    val provider43: SwitchingProvider = SwitchingProvider(view, this, 43, 1)
    val provider46: SwitchingProvider = SwitchingProvider(view, this, 46, 1)
    val provider47: SwitchingProvider = SwitchingProvider(view, this, 47, 1)
    val provider48: SwitchingProvider = SwitchingProvider(view, this, 48, 1)
    val cachedProvider50: ValueProvider = ScopedProviders.scoped(SwitchingProvider(view, this, 50, 1))
    val cachedProvider51: ValueProvider = ScopedProviders.scoped(SwitchingProvider(view, this, 51, 1))
    val provider49: SwitchingProvider = SwitchingProvider(view, this, 49, 1)
    val provider52: SwitchingProvider = SwitchingProvider(view, this, 52, 1)
    val provider53: SwitchingProvider = SwitchingProvider(view, this, 53, 1)
    val provider54: SwitchingProvider = SwitchingProvider(view, this, 54, 1)
    val provider55: SwitchingProvider = SwitchingProvider(view, this, 55, 1)
    val provider56: SwitchingProvider = SwitchingProvider(view, this, 56, 1)
    val provider57: SwitchingProvider = SwitchingProvider(view, this, 57, 1)
    val provider58: SwitchingProvider = SwitchingProvider(view, this, 58, 1)
    val provider59: SwitchingProvider = SwitchingProvider(view, this, 59, 1)
    val provider60: SwitchingProvider = SwitchingProvider(view, this, 60, 1)

    // Factory methods
    fun createInteractor(): ActivityInteractor {
        // Returns a new ActivityInteractor on each call. The client comes from
        // createRenrerixClient() rather than from a provider, and the remaining six arguments come
        // from component providers in the order the constructor takes them.
        val component = view
        return ActivityInteractor(
            component.actionSourceProvider.get() as ActionSource,
            component.createRenrerixClient(),
            component.activityUpdaterProvider.get() as ActivityUpdater,
            component.filterStoreProvider.get() as FilterStore,
            component.expiringStoreProvider.get() as ExpiringStore,
            component.resumeSourceProvider.get() as ResumeSource,
            component.mergeStateProvider.get() as MergeState
        )
    }

    /**
     * Builds the queue from the auth token store, a sync source made by
     * AppComponent.createSyncSource for this component, and the resume source.
     */
    fun createUseCase(): ActivitySyncQueue {
        val component = view
        return ActivitySyncQueue(
            component.authTokenStoreProvider.get() as AuthTokenStore,
            AppComponent.createSyncSource(component),
            component.resumeSourceProvider.get() as ResumeSource
        )
    }

    fun createRepository(): ActivityTracker {
        val component = view
        // TrackingTracker's five arguments are gathered into locals first and passed in this
        // order: client, action source, event log, expiring store, journey store.
        val renrerixClient = component.createRenrerixClient()
        val actionSource = component.actionSourceProvider.get() as ActionSource
        val eventLog = component.eventLogProvider.get() as EventLog
        val expiringStore = component.expiringStoreProvider.get() as ExpiringStore
        val journeyStore = component.journeyStoreProvider.get() as JourneyStore
        val accountType = AccountType.PERSONAL
        return ActivityTracker(renrerixClient, actionSource, eventLog, expiringStore, journeyStore)
    }

    /**
     * Builds an ActivitySyncQueue from the action source, expiring store and resume source. This
     * is a different argument list from createUseCase, which passes the token store and a sync
     * source.
     */
    fun createProfileUseCase(): ActivitySyncQueue {
        val component = view
        return ActivitySyncQueue(
            component.actionSourceProvider.get() as ActionSource,
            component.expiringStoreProvider.get() as ExpiringStore,
            component.resumeSourceProvider.get() as ResumeSource
        )
    }

    companion object {
        @JvmStatic
        fun createResumeChecker(factory: DependencyFactory): ResumeChecker {
            // Wraps the component's resume source in a new ResumeChecker.
            return ResumeChecker(factory.view.resumeSourceProvider.get() as ResumeSource)
        }

        @JvmStatic
        fun createTrackingOverview(factory: DependencyFactory): TrackingOverview {
            // Collects TrackingOverview's eight arguments. The last one is an
            // EndpointActivityLoader that is assembled here from its own inputs.
            val component = factory.view
            val actionSource = component.actionSourceProvider.get() as ActionSource
            val mergeState = component.mergeStateProvider.get() as MergeState
            val activityArchive = component.activityArchiveProvider.get() as ActivityArchive
            val checkInStore = AppComponent.createCheckInStore(component)
            val stateFlow = component.stateFlowProvider.get() as DerivedState
            val activityScheduler = AppComponent.createActivityScheduler(component)
            val trackingSettings = component.trackingSettingsProvider.get() as TrackingSettings
            // The action source and tracking settings are fetched a second time for the loader.
            // Whether the overview and the loader share one instance therefore depends on how
            // those providers are bound.
            val loaderActionSource = component.actionSourceProvider.get() as ActionSource
            val endpointSharedFlow = component.endpointSharedFlowProvider.get() as DerivedState
            val flowAdapter = FlowAdapter(endpointSharedFlow, 26)
            val dispatcher = component.dispatcherProvider.get() as Dispatcher
            val networkMonitor = component.networkMonitorProvider.get() as NetworkMonitor
            val loaderSettings = component.trackingSettingsProvider.get() as TrackingSettings
            // The loader is built from the second action source, the adapted endpoint flow, the
            // dispatcher, the network monitor and the second settings object, in that order.
            val loader = EndpointActivityLoader(loaderActionSource, flowAdapter, dispatcher, networkMonitor, loaderSettings)
            return TrackingOverview(
                actionSource,
                mergeState,
                activityArchive,
                checkInStore,
                stateFlow,
                activityScheduler,
                trackingSettings,
                loader
            )
        }

        @JvmStatic
        fun createPlacesRepository(factory: DependencyFactory): PlacesRepository {
            // Returns a PlacesRepository backed by the place list repository and a Google Places
            // client built from the application context.
            val component = factory.view
            val placeListRepository = component.placeListRepositoryProvider.get() as PlaceListRepository
            val context = component.applicationContextModule.context
            // The Places SDK must be initialised before Places.createClient is called, so this
            // call has to stay first. It runs again on every invocation of this builder.
            PlacesInitializer.initialize(context)
            val client: PlacesClient = Places.createClient(context)
            return PlacesRepository(placeListRepository, client)
        }

        @JvmStatic
        fun createContactsFlowHolder(factory: DependencyFactory): ContactsFlowHolder {
            // Pairs the contact store with the contact source in a new ContactsFlowHolder.
            val component = factory.view
            return ContactsFlowHolder(
                component.contactStoreProvider.get() as ContactStore,
                component.contactSourceProvider.get() as ContactSource
            )
        }
    }
}
