package com.belvitra.terms;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import stateflow.StateFlowBuilderKt;

import runtime.Intrinsics;

import args.ArgsFactory;

import viewmodel.ViewModelKt;

import flow.StateFlow;

import producers.TermsStateFactory;

/**
 * Terms screen state, built from the navigation args and the saved state.
 */
public final class TermsViewModel extends ViewModel {

    public final StateFlow uiState;

    public TermsViewModel(ArgsFactory argsFactory, SavedStateHandle savedStateHandle) {
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        super();
        // The flow is held in viewModelScope for the ViewModel's lifetime.
        uiState = StateFlowBuilderKt.stateIn(ViewModelKt.getViewModelScope(this), new TermsStateFactory(4, argsFactory, savedStateHandle));
    }
}
