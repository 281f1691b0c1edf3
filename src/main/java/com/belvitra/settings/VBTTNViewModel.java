package com.belvitra.settings;

import extensions.CoroutineBuildersKt;

import androidx.lifecycle.ViewModel;

import stateflow.StateFlowBuilderKt;

import runtime.Intrinsics;

import binding.StateBindingKt;

import repository.UserPreferencesRepository;

import scopes.CoroutineScope;

import viewmodel.ViewModelKt;

import flow.StateFlow;

import state.EventModel;
import state.StateModel;

import settingsui.VbttnEvent;
import settingsui.VbttnCallbacks;
import settingsui.VbttnInitialState;
import settingsui.VbttnEventAction;
import settingsui.VbttnLoadAction;

/**
 * The repository is not stored; it is used only by the load action that feeds uiState.
 */
public final class VBTTNViewModel extends ViewModel {
    public final EventModel eventModel = new EventModel();
    public final StateModel stateModel;
    public final StateFlow uiState;

    public VBTTNViewModel(UserPreferencesRepository userPreferencesRepository, VbttnCallbacks callbacks) {
        Intrinsics.checkNotNullParameter(userPreferencesRepository, "userPreferencesRepository");
        super();
        // eventModel is created by its field initializer before this line runs, so it is already
        // available to the state model.
        stateModel = new StateModel(eventModel, new VbttnInitialState());
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // uiState lives in viewModelScope and stops with it when the ViewModel is cleared.
        uiState = StateFlowBuilderKt.stateIn(scope, new VbttnLoadAction(userPreferencesRepository, 0));
        eventModel.bind(ViewModelKt.getViewModelScope(this), callbacks);
        // Bound with a null handler, unlike the event model, which gets the callbacks.
        StateBindingKt.bind(stateModel, ViewModelKt.getViewModelScope(this), null);
    }

    public final void onEvent(VbttnEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        CoroutineBuildersKt.launch(ViewModelKt.getViewModelScope(this), null, 0, new VbttnEventAction(this, event, null), 3);
    }
}
