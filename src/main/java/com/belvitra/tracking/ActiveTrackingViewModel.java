/*
 * Exposes the active tracking screen state as one StateFlow that a factory derives from four
 * repositories: tracking frequency, current type, organisation and check-ins. The view model keeps
 * no other fields and handles no events.
 */
package com.belvitra.tracking;

import androidx.lifecycle.ViewModel;

import stateflow.StateFlowBuilderKt;

import runtime.Intrinsics;

import repository.CheckInRepository;
import repository.CurrentTypeRepository;
import repository.OrganisationRepository;
import repository.TrackingFrequencyRepository;

import scopes.CoroutineScope;

import viewmodel.ViewModelKt;

import flow.StateFlow;

import producers.TrackingStateFlowFactory;

public final class ActiveTrackingViewModel extends ViewModel {
    public final StateFlow uiState;

    /**
     * All four repositories are null-checked before the flow is built.
     */
    public ActiveTrackingViewModel(
            CurrentTypeRepository currentTypeRepository,
            CheckInRepository checkInRepository,
            OrganisationRepository organisationRepository,
            TrackingFrequencyRepository trackingFrequencyRepository
    ) {
        Intrinsics.checkNotNullParameter(currentTypeRepository, "currentTypeRepository");
        Intrinsics.checkNotNullParameter(checkInRepository, "checkInRepository");
        Intrinsics.checkNotNullParameter(organisationRepository, "organisationRepository");
        Intrinsics.checkNotNullParameter(trackingFrequencyRepository, "trackingFrequencyRepository");
        super();
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // The repositories go straight to the factory and are not stored, so only uiState depends
        // on them afterwards.
        uiState = StateFlowBuilderKt.stateIn(
                scope,
                new TrackingStateFlowFactory(
                        trackingFrequencyRepository,
                        currentTypeRepository,
                        organisationRepository,
                        checkInRepository,
                        1
                )
        );
    }
}
