/*
 * Builds the shared-mobile-device helpers over one app-wide API flow and the device preferences
 * store (the LocalStore singleton from MainActivityModule). The unassign use case also takes the
 * sync queue and the signed-in user source. Both helpers are unscoped, so each injection builds a
 * new one, but they share these singletons.
 */
package app.di

import app.activity.LocalStore
import app.activity.ResumeSource
import app.api.SharedMobileDeviceApi
import app.smd.ui.SettingsPropertiesHolder
import app.smd.ui.UnassignUseCase
import app.sync.ActivitySyncQueue
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.ktor.client.HttpClient
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The shared-mobile-device screens: their endpoints and what their view models are built from. */
@Module
@InstallIn(SingletonComponent::class)
object SmdModule {
    /**
     * Singleton, so both helpers read the same flow instance.
     */
    @Provides
    @Singleton
    fun sharedDevicesApi(httpClient: HttpClient): StateFlow<SharedMobileDeviceApi> =
        MutableStateFlow(SharedMobileDeviceApi(httpClient))

    @Provides
    fun settingsPropertiesHolder(deviceRepository: LocalStore, sharedDevicesApi: StateFlow<SharedMobileDeviceApi>) =
        SettingsPropertiesHolder(deviceRepository, sharedDevicesApi)

    /**
     * ResumeSource here is the signed-in user's state, as MainActivityModule provides it.
     */
    @Provides
    fun unassignUseCase(
        deviceRepository: LocalStore,
        sharedDevicesApi: StateFlow<SharedMobileDeviceApi>,
        dispatcher: ActivitySyncQueue,
        userRepository: ResumeSource,
    ) = UnassignUseCase(deviceRepository, sharedDevicesApi, dispatcher, userRepository)
}
