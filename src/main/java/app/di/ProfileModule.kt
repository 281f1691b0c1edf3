package app.di

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import app.flow2.DialogController
import app.data.models.Credentials
import app.flow2.EventBus
import app.flow2.EventStore
import com.belvitra.signup.ProfileEvent
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.scopes.ActivityScoped
import dagger.hilt.android.scopes.ViewModelScoped
import profile.ProfileContentState

/**
 * The profile screen's event bus and store (ProfileViewModel's ProfileEvents and ProfileModel),
 * one pair per view model. The screen must be opened with the sign-up's "result" (the account's
 * Credentials): without it, creating the store throws.
 */
@Module
@InstallIn(ViewModelComponent::class)
object ProfileModule {
    @Provides
    @ViewModelScoped
    fun profileEvents(): EventBus<ProfileEvent> = EventBus()

    @Provides
    @ViewModelScoped
    fun profileModel(events: EventBus<ProfileEvent>, savedStateHandle: SavedStateHandle): EventStore<ProfileEvent, ProfileContentState> =
        EventStore(
            events,
            ProfileContentState(savedStateHandle.get<Credentials>("result") ?: throw IllegalArgumentException("Result is required.")),
        )
}

/**
 * The activity's progress dialog controller (ProfileActivity's progressDialogUtil), on the
 * activity's fragment manager: only a FragmentActivity can be given one.
 */
@Module
@InstallIn(ActivityComponent::class)
object DialogModule {
    @Provides
    @ActivityScoped
    fun dialogController(activity: Activity): DialogController =
        DialogController((activity as FragmentActivity).supportFragmentManager)
}
