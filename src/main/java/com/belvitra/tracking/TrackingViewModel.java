/*
 * Backs the tracking screen with several state sources: a mutable check-in flow it owns, a UI
 * state flow and a trail state flow, and an injected state model bound to default tracking values.
 * Both flows are built by factories that receive this view model. The event models and some
 * repositories are kept as public fields reachable through this. The trail, check-in, current-type
 * and phone-motion repositories, the context delegate and the saved state go only to the
 * factories. Each UI event launches a coroutine with this view model.
 */
package com.belvitra.tracking;

import checkin.CheckInState;

import extensions.CoroutineBuildersKt;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.navigation.compose.TrackingUiStateFactory;

import stateflow.StateFlowBuilderKt;

import runtime.Intrinsics;

import trackingui.TrackingEvent;
import trackingui.TrackingEventAction;
import trackingui.TrackingStateInitializer;
import trackingui.TrackingDefaults;

import repository.CheckInRepository;
import repository.TrailRepository;
import repository.UserPreferencesRepository;
import repository.PhoneMotionRepository;
import repository.CurrentTaskRepository;
import repository.CurrentTypeRepository;
import repository.VehiclesRepository;
import repository.GpsDevicesRepository;

import scopes.CoroutineScope;

import viewmodel.ViewModelKt;

import flow.MutableStateFlow;
import flow.StateFlow;
import flow.MutableStateFlowKt;

import state.EventModel;
import state.StateModel;

import context.ContextDelegate;

import producers.TrackingStateFlowFactory;

public final class TrackingViewModel extends ViewModel {
    /**
     * The current-task event model and repository are injected and stored, not created here.
     */
    public final EventModel currentTaskEventModel;
    public final CurrentTaskRepository currentTaskRepository;
    public final EventModel eventModel;
    public final StateModel stateModel;
    public final GpsDevicesRepository gpsDevicesRepository;
    public final UserPreferencesRepository userPreferencesRepository;
    public final VehiclesRepository vehiclesRepository;
    /**
     * Owned and mutable here, while uiState and trailState are read-only flows produced by
     * factories.
     */
    public final MutableStateFlow checkInState;
    public final StateFlow uiState;
    public final StateFlow trailState;

    public TrackingViewModel(
            EventModel currentTaskEventModel,
            CurrentTaskRepository currentTaskRepository,
            EventModel eventModel,
            StateModel stateModel,
            GpsDevicesRepository gpsDevicesRepository,
            UserPreferencesRepository userPreferencesRepository,
            VehiclesRepository vehiclesRepository,
            TrackingStateInitializer stateInitializer,
            ContextDelegate contextDelegate,
            TrailRepository trailRepository,
            CheckInRepository checkInRepository,
            CurrentTypeRepository currentTypeRepository,
            PhoneMotionRepository phoneMotionRepository,
            SavedStateHandle savedStateHandle
    ) {
        super();
        Intrinsics.checkNotNullParameter(currentTaskEventModel, "currentTaskEventModel");
        Intrinsics.checkNotNullParameter(currentTaskRepository, "currentTaskRepository");
        Intrinsics.checkNotNullParameter(eventModel, "eventModel");
        Intrinsics.checkNotNullParameter(stateModel, "stateModel");
        Intrinsics.checkNotNullParameter(gpsDevicesRepository, "gpsDevicesRepository");
        Intrinsics.checkNotNullParameter(userPreferencesRepository, "userPreferencesRepository");
        Intrinsics.checkNotNullParameter(vehiclesRepository, "vehiclesRepository");
        Intrinsics.checkNotNullParameter(contextDelegate, "contextDelegate");
        Intrinsics.checkNotNullParameter(trailRepository, "trailRepository");
        Intrinsics.checkNotNullParameter(checkInRepository, "checkInRepository");
        Intrinsics.checkNotNullParameter(currentTypeRepository, "currentTypeRepository");
        Intrinsics.checkNotNullParameter(phoneMotionRepository, "phoneMotionRepository");
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        // Every stored field is assigned before either factory receives this, so neither factory
        // can see an unset field.
        this.currentTaskEventModel = currentTaskEventModel;
        this.currentTaskRepository = currentTaskRepository;
        this.eventModel = eventModel;
        this.stateModel = stateModel;
        this.gpsDevicesRepository = gpsDevicesRepository;
        this.userPreferencesRepository = userPreferencesRepository;
        this.vehiclesRepository = vehiclesRepository;
        // Created before the flows, so factories handed this find checkInState already non-null.
        // Its initial value is CheckInState(false, null, 15).
        this.checkInState = MutableStateFlowKt.MutableStateFlow(new CheckInState(false, null, 15));
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // The UI state factory combines this view model with the current type, phone motion,
        // context delegate and saved state handle.
        uiState = StateFlowBuilderKt.stateIn(
                scope,
                new TrackingUiStateFactory(
                        this,
                        currentTypeRepository,
                        phoneMotionRepository,
                        contextDelegate,
                        savedStateHandle,
                        2
                )
        );
        // A second, independent flow over the trail and check-in repositories, also given this
        // view model and the context delegate.
        trailState = StateFlowBuilderKt.stateIn(
                ViewModelKt.getViewModelScope(this),
                new TrackingStateFlowFactory(
                        this,
                        trailRepository,
                        checkInRepository,
                        contextDelegate,
                        2
                )
        );
        // The injected state model is bound last, starting from TrackingDefaults.DEFAULT with the
        // injected initializer.
        stateModel.bind(
                ViewModelKt.getViewModelScope(this),
                TrackingDefaults.DEFAULT,
                stateInitializer
        );
    }

    /**
     * Each event starts its own TrackingEventAction coroutine in the view model scope, so this
     * method returns without waiting for the handling.
     */
    public final void onEvent(TrackingEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        CoroutineBuildersKt.launch(
                ViewModelKt.getViewModelScope(this),
                null,
                0,
                new TrackingEventAction(this, event, null),
                3
        );
    }
}
