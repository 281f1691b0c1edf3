package app.di

import androidx.hilt.work.WorkerAssistedFactory
import androidx.work.ListenableWorker
import app.api.AuthApi2
import app.auth.GhsPreferences
import com.belvitra.workers.SetFCMTokenWorker
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Bindings of what follows sign-in: the auth endpoints as the workers read them, and the worker
 * that registers the push token (TokenRegistrar enqueues it).
 */
@Module
@InstallIn(SingletonComponent::class)
object HomeModule {
    /** The auth endpoints, over the app's API client. */
    @Provides
    @Singleton
    fun authEndpoint(authApi: AuthApi2): StateFlow<AuthApi2> = MutableStateFlow(authApi)

    @Provides
    @IntoMap
    @StringKey(StartModule.SET_FCM_TOKEN_WORKER)
    fun setFcmTokenWorker(
        authEndpoint: Provider<@JvmSuppressWildcards StateFlow<AuthApi2>>,
        ghsPreferences: Provider<GhsPreferences>,
    ): WorkerAssistedFactory<out ListenableWorker> = WorkerAssistedFactory { context, params ->
        SetFCMTokenWorker(context, params, authEndpoint.get(), ghsPreferences.get())
    }
}
