/*
 * Builds the check-in screen state. uiState is derived by an initializer from the environment,
 * organisation and current-type repositories and the context delegate, with the account type fixed
 * to personal. The injected event and state models are stored, and the state model is bound to the
 * view model scope from default values using the injected state factory. Each UI event launches a
 * coroutine that receives this view model.
 */
package com.belvitra.tracking;

import extensions.CoroutineBuildersKt;

import androidx.lifecycle.ViewModel;

import stateflow.StateFlowBuilderKt;

import runtime.Intrinsics;

import trackingui.CheckInEvent;
import trackingui.CheckInStateFactory;
import trackingui.CheckInEventAction;
import trackingui.CheckInDefaults;

import repository.EnvironmentRepository;
import repository.OrganisationRepository;
import repository.CurrentTypeRepository;

import scopes.CoroutineScope;

import viewmodel.ViewModelKt;

import flow.StateFlow;

import state.ScreenNavigator;
import state.EventModel;
import state.StateModel;

import context.ContextDelegate;

import producers.CheckInStateInitializer;

public final class CheckInViewModel extends ViewModel {
    public final EventModel eventModel;
    public final StateModel stateModel;
    public final StateFlow uiState;

    public CheckInViewModel(
            EventModel eventModel,
            StateModel stateModel,
            CheckInStateFactory stateFactory,
            ContextDelegate contextDelegate,
            EnvironmentRepository environmentRepository,
            OrganisationRepository organisationRepository,
            CurrentTypeRepository currentTypeRepository
    ) {
        // A local constant, so every instance passes the personal account type to the initializer.
        ScreenNavigator accountType = ScreenNavigator.PERSONAL;
        Intrinsics.checkNotNullParameter(eventModel, "eventModel");
        Intrinsics.checkNotNullParameter(stateModel, "stateModel");
        Intrinsics.checkNotNullParameter(contextDelegate, "contextDelegate");
        Intrinsics.checkNotNullParameter(environmentRepository, "environmentRepository");
        Intrinsics.checkNotNullParameter(organisationRepository, "organisationRepository");
        Intrinsics.checkNotNullParameter(currentTypeRepository, "currentTypeRepository");
        super();
        // Both fields are assigned before this is handed to the initializer below.
        this.eventModel = eventModel;
        this.stateModel = stateModel;
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        // The initializer receives this view model, so eventModel and stateModel are reachable
        // through it as public fields.
        uiState = StateFlowBuilderKt.stateIn(
                viewModelScope,
                new CheckInStateInitializer(
                        this,
                        environmentRepository,
                        organisationRepository,
                        currentTypeRepository,
                        accountType,
                        contextDelegate,
                        2
                )
        );
        // The binding happens after uiState is assigned, in the same view model scope, starting
        // from CheckInDefaults.DEFAULT.
        stateModel.bind(ViewModelKt.getViewModelScope(this), CheckInDefaults.DEFAULT, stateFactory);
    }

    public final void onEvent(CheckInEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Each event starts its own CheckInEventAction, so this method returns at once.
        CoroutineBuildersKt.launch(ViewModelKt.getViewModelScope(this), null, 0, new CheckInEventAction(this, event, null), 3);
    }
}
