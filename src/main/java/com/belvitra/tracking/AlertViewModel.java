/*
 * Drives the alert screen. A per-instance event model feeds a state model built from the injected
 * factory and bound to the injected handler, and a load action starts during construction.
 * Commands and events each run as a separate coroutine that receives this view model, which also
 * exposes the shared current-task event model and repository as fields.
 */
package com.belvitra.tracking;

import extensions.CoroutineBuildersKt;

import androidx.lifecycle.ViewModel;

import core.AlertCommand;

import runtime.Intrinsics;

import trackingui.AlertEvent;
import trackingui.AlertEventModelStateFactory;
import trackingui.AlertEventModelHandler;
import trackingui.AlertLoadAction;
import trackingui.AlertEventAction;
import trackingui.AlertCommandAction;

import binding.StateBindingKt;

import repository.CurrentTaskRepository;

import viewmodel.ViewModelKt;

import state.EventModel;
import state.StateModel;

public final class AlertViewModel extends ViewModel {
    /**
     * Supplied from outside, unlike eventModel, which each instance creates for itself.
     */
    public final EventModel currentTaskEventModel;
    public final CurrentTaskRepository currentTaskRepository;
    public final EventModel eventModel;
    public final StateModel stateModel;

    public AlertViewModel(
            EventModel currentTaskEventModel,
            CurrentTaskRepository currentTaskRepository,
            AlertEventModelStateFactory stateFactory,
            AlertEventModelHandler handler
    ) {
        Intrinsics.checkNotNullParameter(currentTaskEventModel, "currentTaskEventModel");
        Intrinsics.checkNotNullParameter(currentTaskRepository, "currentTaskRepository");
        super();
        this.currentTaskEventModel = currentTaskEventModel;
        this.currentTaskRepository = currentTaskRepository;
        this.eventModel = new EventModel();
        // Built on the event model created just above, so these two assignments must stay in this
        // order.
        this.stateModel = new StateModel(this.eventModel, stateFactory);
        StateBindingKt.bind(this.stateModel, ViewModelKt.getViewModelScope(this), handler);
        // Started last, after every field the action can reach through this has been assigned.
        CoroutineBuildersKt.launch(ViewModelKt.getViewModelScope(this), null, 0, new AlertLoadAction(this, null), 3);
    }

    public final void onCommand(AlertCommand command) {
        // Each command launches its own coroutine with this view model and returns without
        // waiting.
        CoroutineBuildersKt.launch(ViewModelKt.getViewModelScope(this), null, 0, new AlertCommandAction(this, command, null), 3);
    }

    public final void onEvent(AlertEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        CoroutineBuildersKt.launch(ViewModelKt.getViewModelScope(this), null, 0, new AlertEventAction(this, event, null), 3);
    }
}
