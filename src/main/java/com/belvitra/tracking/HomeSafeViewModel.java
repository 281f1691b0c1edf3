/*
 * Combines the current task, the trail and the user preferences into the home-safe screen state
 * through a trail state factory. It also binds its own event model to the injected handler in the
 * view model scope.
 */
package com.belvitra.tracking;

import androidx.lifecycle.ViewModel;

import trail.TrailStateFactory;

import stateflow.StateFlowBuilderKt;

import runtime.Intrinsics;

import trackingui.HomeSafeTrailHandler;

import repository.TrailRepository;
import repository.UserPreferencesRepository;
import repository.CurrentTaskRepository;

import viewmodel.ViewModelKt;

import flow.StateFlow;

import state.EventModel;

public final class HomeSafeViewModel extends ViewModel {
    public final EventModel eventModel;
    public final StateFlow uiState;

    public HomeSafeViewModel(
            CurrentTaskRepository currentTaskRepository,
            TrailRepository trailRepository,
            UserPreferencesRepository userPreferencesRepository,
            HomeSafeTrailHandler handler
    ) {
        Intrinsics.checkNotNullParameter(currentTaskRepository, "currentTaskRepository");
        Intrinsics.checkNotNullParameter(trailRepository, "trailRepository");
        Intrinsics.checkNotNullParameter(userPreferencesRepository, "userPreferencesRepository");
        super();
        // Created here rather than injected, so each instance has its own event model.
        this.eventModel = new EventModel();
        // The same TrailStateFactory class also backs SummaryViewModel, with different
        // repositories and a different last argument.
        uiState = StateFlowBuilderKt.stateIn(
                ViewModelKt.getViewModelScope(this),
                new TrailStateFactory(currentTaskRepository, trailRepository, userPreferencesRepository, 16)
        );
        // The binding starts only after uiState has been assigned.
        this.eventModel.bind(ViewModelKt.getViewModelScope(this), handler);
    }
}
