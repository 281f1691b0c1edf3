package app.di

import app.UserRepository
import app.activity.CompositionLocal
import app.activity.LocalStore
import app.activity.ProfileState
import app.activity.ResumeSource
import app.activity.ResumeState
import app.auth.GhsPreferences
import app.bridge.MemoryDataSource
import app.data.models.AuthProvider
import app.data.models.Configuration
import app.data.models.DevicePreferences
import app.login.LoginState
import app.ui2.IndexedCollector
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * The login screen's first state: the stored e-mail, else the current user's, else empty; the
 * password is the only option offered and the one chosen.
 */
@Module
@InstallIn(ViewModelComponent::class)
object LoginModule {
    @Provides
    fun loginState(ghsPreferences: GhsPreferences, userRepository: UserRepository): LoginState =
        LoginState(
            email = ghsPreferences.userEmail ?: userRepository.state.value?.email.orEmpty(),
            options = listOf(AuthProvider.PASSWORD),
            option = AuthProvider.PASSWORD,
        )
}

/**
 * What MainActivity is injected with, and the stores behind it. The stores keep their values in
 * memory for now (MemoryDataSource); each shares its value eagerly in the app's scope.
 */
@Module
@InstallIn(SingletonComponent::class)
object MainActivityModule {
    /** The scope the app's stores share their state in; it lives as long as the process. */
    @Provides
    @Singleton
    fun appScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /** The device's preferences (the shared mobile device it is set up as). */
    @Provides
    @Singleton
    fun localStore(scope: CoroutineScope): LocalStore =
        LocalStore(MemoryDataSource(DevicePreferences()), scope, DevicePreferences())

    /** The app's configuration (the organisation code). */
    @Provides
    @Singleton
    fun compositionLocal(scope: CoroutineScope): CompositionLocal =
        CompositionLocal(MemoryDataSource(Configuration()), scope, Configuration())

    /** The signed-in user as a state source. */
    @Provides
    fun resumeSource(userRepository: UserRepository): ResumeSource =
        object : ResumeSource {
            override fun getState(): StateFlow<*> = userRepository.state
        }

    @Provides
    @Singleton
    fun resumeState(scope: CoroutineScope, resumeSource: ResumeSource, compositionLocal: CompositionLocal): ResumeState =
        ResumeState(scope, resumeSource, compositionLocal)

    /** The theme of the user's organisation (the first one), the default theme without one. */
    @Provides
    @Singleton
    fun profileState(scope: CoroutineScope, userRepository: UserRepository): ProfileState =
        ProfileState(scope, IndexedCollector(userRepository.state.map { it?.organisations?.firstOrNull() }, 0))
}
