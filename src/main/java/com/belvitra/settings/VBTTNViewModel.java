/*
 * Hilt-created view model for the VBTTN settings. Its uiState comes from a load action over the
 * injected session store. An event bus feeds an event store whose initial state is empty, and the
 * bus collector passes events to the injected callbacks. Each UI event launches its own coroutine.
 */
package com.belvitra.settings;

import app.coroutines.CoroutineLauncher;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import binding.StateBindingKt;

import app.activity.SessionStore;

import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.flow.StateFlow;

import app.flow2.EventBus;
import app.flow2.EventStore;

import app.pairing.ui.SettingsEvent;
import app.pairing.ui.VBTTNState;
import settingsui.VbttnCallbacks;
import settingsui.VbttnEventAction;
import settingsui.VbttnLoadAction;

import dagger.hilt.android.lifecycle.HiltViewModel;
import javax.inject.Inject;

@HiltViewModel
public final class VBTTNViewModel extends ViewModel {
    /**
     * The field initializer runs before the constructor body, so the event store built below
     * receives an existing bus.
     */
    public final EventBus eventModel = new EventBus();
    public final EventStore stateModel;
    public final StateFlow uiState;

    @Inject
    public VBTTNViewModel(SessionStore userPreferencesRepository, VbttnCallbacks callbacks) {
        super();
        Intrinsics.checkNotNullParameter(userPreferencesRepository, "userPreferencesRepository");
        // The initial state has a null first value and both flags false.
        stateModel = new EventStore(eventModel, new VBTTNState(null, false, false));
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // The load action receives this before the constructor finishes, and uiState is assigned
        // only after stateIn returns.
        uiState = new VbttnLoadAction(userPreferencesRepository, this).stateIn(scope);
        // The collector and the state binding both start in the view model scope, after uiState
        // has been set.
        eventModel.launchCollector(ViewModelKt.getViewModelScope(this), callbacks);
        StateBindingKt.bind(stateModel, ViewModelKt.getViewModelScope(this), null);
    }

    public final void onEvent(SettingsEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new VbttnEventAction(this, event, null), 3);
    }
}
