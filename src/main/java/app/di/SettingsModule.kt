package app.di

import app.UserRepository
import app.api.BackendApi
import app.activity.SessionStore
import app.activity.SettingsStore
import app.data.models.DevPreferences
import app.bridge.MemoryDataSource
import app.data.models.UserPreferences
import app.flow2.EventBus
import app.settings.ui.UserSaveHandler
import app.support.ui.MiscEndpointStore
import io.ktor.client.HttpClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.settings.ui.UserSaveOwner
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import app.activity.ReminderStore
import app.activity2.ActivityTracker
import app.coroutine.RateLimit
import kotlin.time.Duration.Companion.minutes

/** What the settings screens are built from: the user's app preferences, kept in memory like the app's other stores. */
@Module
@InstallIn(SingletonComponent::class)
object SettingsModule {
    @Provides
    @Singleton
    fun sessionStore(scope: CoroutineScope): SessionStore =
        SessionStore(MemoryDataSource(UserPreferences()), scope, UserPreferences())

    /** The developer preferences (the developer options' NPS prompt forced on or off), kept in memory. */
    @Provides
    @Singleton
    fun devRepository(scope: CoroutineScope): SettingsStore =
        SettingsStore(MemoryDataSource(DevPreferences(false)), scope, DevPreferences(false))

    /** The phone motion screen's events, and the screen events it answers with. */
    @Provides
    fun phoneMotionEventBus(): EventBus<Any> = EventBus()

    /** The account details' and the notification settings' saves of the signed-in user. */
    @Provides
    fun userSaveOwner(userRepository: UserRepository) = UserSaveOwner(userRepository)

    @Provides
    fun userSaveHandler(userRepository: UserRepository) = UserSaveHandler(userRepository)

    /** The backend's other endpoints (support, NPS, vehicles…), and the support form's store of them. */
    @Provides
    @Singleton
    fun backendApi(httpClient: HttpClient): StateFlow<BackendApi> = MutableStateFlow(BackendApi(httpClient))

    @Provides
    fun miscEndpointStore(backendApi: StateFlow<BackendApi>) = MiscEndpointStore(backendApi)

    /**
     * The GHS online status of the settings list (SettingsDependencies' ghsOnlineStatusRepository),
     * fetched through the activity tracker's refresh, as its loadGhsOnlineStatus is.
     */
    @Provides
    @Singleton
    fun ghsOnlineStatusRepository(scope: CoroutineScope, activityTracker: ActivityTracker): ReminderStore =
        ReminderStore(MemoryDataSource<Any?>(null), scope, null, RateLimit { activityTracker.refreshActivities(true) }, (1.minutes.inWholeMilliseconds shl 1) + 1, 3)
}
