package app.di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn

/**
 * What a service that builds its own component (GHSFirebaseMessagingService, through Hilt's
 * service component) takes from it: the app component and its providers.
 */
@EntryPoint
@InstallIn(dagger.hilt.android.components.ServiceComponent::class)
interface ServiceComponent {
    val appComponent: AppComponent
}
