package app.di

import androidx.lifecycle.SavedStateHandle
import app.UserRepository
import app.actions.PinMode
import app.actions.PinStore
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import settings.pin.compose.PinSettingsStore

/**
 * The PIN screen's store: its mode from the intent's "mode" extra (checking the PIN without one)
 * and the signed-in user; the PIN settings' store of the signed-in user.
 */
@Module
@InstallIn(ViewModelComponent::class)
object PinModule {
    @Provides
    fun pinStore(savedStateHandle: SavedStateHandle, userRepository: UserRepository): PinStore =
        PinStore(savedStateHandle.get<PinMode>("mode") ?: PinMode.CHECK_PIN, userRepository)

    @Provides
    fun pinSettingsStore(userRepository: UserRepository): PinSettingsStore = PinSettingsStore(userRepository)
}
