/*
 * Exposes the summary screen state as one StateFlow built from the trail, check-in and
 * current-task repositories. There are no events and no other fields.
 */
package com.belvitra.tracking;

import androidx.lifecycle.ViewModel;

import trail.TrailStateFactory;

import stateflow.StateFlowBuilderKt;

import runtime.Intrinsics;

import repository.CheckInRepository;
import repository.TrailRepository;
import repository.CurrentTaskRepository;

import scopes.CoroutineScope;

import viewmodel.ViewModelKt;

import flow.StateFlow;

public final class SummaryViewModel extends ViewModel {
    public final StateFlow uiState;

    public SummaryViewModel(
            TrailRepository trailRepository,
            CheckInRepository checkInRepository,
            CurrentTaskRepository currentTaskRepository
    ) {
        super();
        Intrinsics.checkNotNullParameter(trailRepository, "trailRepository");
        Intrinsics.checkNotNullParameter(checkInRepository, "checkInRepository");
        Intrinsics.checkNotNullParameter(currentTaskRepository, "currentTaskRepository");
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // Uses the same factory class as HomeSafeViewModel, but with the check-in repository in
        // the second position and a different trailing argument. The repositories are not stored.
        uiState = StateFlowBuilderKt.stateIn(
                scope,
                new TrailStateFactory(trailRepository, checkInRepository, currentTaskRepository, 17)
        );
    }
}
