/*
 * Holds the PIN settings screen state. Its initial UI state carries the user's primary and
 * secondary PIN from the user repository and a false flag, and the state model is bound to the
 * view model scope with the supplied callbacks. Each UI event runs as its own coroutine.
 */
package com.belvitra.settings;

import extensions.CoroutineBuildersKt;

import androidx.lifecycle.ViewModel;

import runtime.Intrinsics;

import repository.UserRepository;

import entities.UserDetails;

import viewmodel.ViewModelKt;

import state.EventModel;
import state.StateModel;

import settingsui.PinSettingsCallbacks;
import settingsui.PinSettingsUiState;
import settingsui.PinSettingsInitialState;
import settingsui.PinSettingsEventAction;
import settingsui.PinSettingsEvent;

public final class PinSettingsViewModel extends ViewModel {
    public final StateModel stateModel;
    /**
     * The field initializer runs before the constructor body, so the event model already exists
     * when the state model is built on it.
     */
    public final EventModel eventModel = new EventModel();

    public PinSettingsViewModel(UserRepository userRepository, PinSettingsCallbacks callbacks) {
        super();
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        UserDetails user;
        UserDetails currentUser;
        // With no current user both PINs start as null. The repository is read separately for each
        // PIN.
        stateModel = new StateModel(eventModel, new PinSettingsUiState((user = (UserDetails) userRepository.getValue()) != null ? user.primaryPin : null,
                (currentUser = (UserDetails) userRepository.getValue()) != null ? currentUser.secondaryPin : null, false));
        stateModel.bind(ViewModelKt.getViewModelScope(this), PinSettingsInitialState.DEFAULT, callbacks);
    }

    public final void onEvent(PinSettingsEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Each event gets its own coroutine, so this method returns without waiting for the event
        // to be handled.
        CoroutineBuildersKt.launch(ViewModelKt.getViewModelScope(this), null, 0, new PinSettingsEventAction(this, event, null), 3);
    }
}
