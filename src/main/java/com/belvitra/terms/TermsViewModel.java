/*
 * Exposes the terms screen state as one StateFlow, built by a factory from the arguments factory
 * and the saved state handle.
 */
package com.belvitra.terms;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import stateflow.StateFlowBuilderKt;

import kotlin.jvm.internal.Intrinsics;

import args.ArgsFactory;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.flow.StateFlow;

import producers.TermsStateFactory;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

@HiltViewModel
public final class TermsViewModel extends ViewModel {

    public final StateFlow uiState;

    @Inject
    public TermsViewModel(ArgsFactory argsFactory, SavedStateHandle savedStateHandle) {
        super();
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        // The flow is started in the view model scope and is the only state this class holds.
        uiState = StateFlowBuilderKt.stateIn(ViewModelKt.getViewModelScope(this), new TermsStateFactory(4, argsFactory, savedStateHandle));
    }
}
