/*
 * Binds the setup flow: per view model, an event bus and a store that starts from an empty
 * SetupState; app-wide, ResultProcessor with the sites endpoint and the recent-sites store it
 * reads. The recent sites are bound under the RECENT_SITES name, which is how ResultProcessor gets
 * this AlertStore rather than any other. ResultProcessor is unscoped, so each injection builds a
 * new one with its own Geocoder, while the endpoint and the recent-sites store are singletons
 * shared by all of them.
 */
package app.di

import android.content.Context
import android.location.Geocoder
import app.UserRepository
import app.activity.AlertStore
import app.activity.ExpiringStore
import app.activity2.ActivityInteractor
import app.api.SiteApi
import app.bridge.MemoryDataSource
import app.flow2.EventBus
import app.flow2.EventStore
import app.setup.ResultProcessor
import app.setup.SetupEvent
import app.setup.SetupState
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.scopes.ViewModelScoped
import io.ktor.client.HttpClient
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import dagger.hilt.components.SingletonComponent
import supervisors.ui.SupervisorDependencies

/**
 * SetupViewModel's event bus and store (one pair per view model; the setup starts with no sites,
 * not loading, no error and no edits).
 */
@Module
@InstallIn(ViewModelComponent::class)
object SetupModule {
    /**
     * View-model scoped, so setupModel and anything else injected into the same view model get one
     * shared bus instance.
     */
    @Provides
    @ViewModelScoped
    fun setupEvents(): EventBus<SetupEvent> = EventBus()

    /**
     * Takes the scoped bus, so the store is built over the same instance as the bus that
     * setupEvents hands out in this view model.
     */
    @Provides
    @ViewModelScoped
    fun setupModel(events: EventBus<SetupEvent>): EventStore<SetupEvent, SetupState> =
        EventStore(events, SetupState(emptyList(), false, null, null))

    /**
     * The qualifier that pairs recentSites' binding with siteActionHandler's parameter; both must
     * use this constant.
     */
    const val RECENT_SITES = "recent_sites"
}

/**
 * The setup's middleware, ResultProcessor (the first commit's SiteActionHandler), with the sites
 * endpoint and the recently chosen sites (at most three, the last chosen first) that it reads.
 */
@Module
@InstallIn(SingletonComponent::class)
object SitesModule {
    /**
     * The supervisor repository is taken out of SupervisorDependencies, and the endpoint is asked
     * for as Flow with suppressed wildcards so that it matches the Flow<SiteApi> binding below.
     */
    @Provides
    fun siteActionHandler(
        currentTaskRepository: app.CurrentTaskRepository,
        supervisors: SupervisorDependencies,
        sitesEndpoint: Flow<@JvmSuppressWildcards SiteApi>,
        @Named(SetupModule.RECENT_SITES) recentSitesRepository: AlertStore,
        @ApplicationContext context: Context,
        searchService: ActivityInteractor,
        userRepository: UserRepository,
        selectedContactsRepository: ExpiringStore,
    ): ResultProcessor = ResultProcessor(
        currentTaskRepository, supervisors.supervisorRepository, sitesEndpoint, recentSitesRepository, Geocoder(context),
        searchService, userRepository, selectedContactsRepository,
    )

    /**
     * Typed as Flow, though backed by a StateFlow, so readers can only collect it.
     */
    @Provides
    @Singleton
    fun sitesEndpoint(httpClient: HttpClient): Flow<SiteApi> = MutableStateFlow(SiteApi(httpClient))

    /**
     * Starts as an empty list in memory; every injection shares this one store.
     */
    @Provides
    @Singleton
    @Named(SetupModule.RECENT_SITES)
    fun recentSites(scope: CoroutineScope): AlertStore = AlertStore(MemoryDataSource<Any?>(emptyList<Any?>()), scope, emptyList<Any?>())
}
