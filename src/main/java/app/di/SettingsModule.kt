package app.di

import app.activity.SessionStore
import app.bridge.MemoryDataSource
import app.data.models.UserPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope

/** What the settings screens are built from: the user's app preferences, kept in memory like the app's other stores. */
@Module
@InstallIn(SingletonComponent::class)
object SettingsModule {
    @Provides
    @Singleton
    fun sessionStore(scope: CoroutineScope): SessionStore =
        SessionStore(MemoryDataSource(UserPreferences()), scope, UserPreferences())
}
