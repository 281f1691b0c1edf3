/*
 * Forwards UI events for starting tracking and binds a state model to this view model's scope,
 * beginning from StartTrackingState.INITIAL.
 */
package com.belvitra.activities;

import androidx.lifecycle.ViewModel;

import checks.NullChecks;

import coroutines.CoroutineBuildersKt;

import model.EventModel;
import model.StateModel;

import setup.SendEventBlock;
import setup.StartTrackingEvent;
import setup.StartTrackingReactor;
import setup.StartTrackingState;

import viewmodel.ViewModelScopes;

public final class StartTrackingViewModel extends ViewModel {

    public final EventModel eventModel;

    public StartTrackingViewModel(EventModel eventModel, StateModel stateModel, StartTrackingReactor stateObserver) {
        NullChecks.checkParameter(eventModel, "eventModel");
        this.eventModel = eventModel;
        // Binding in the constructor means state observation begins as soon as the view model
        // exists, before any event is sent.
        stateModel.bind(ViewModelScopes.scopeOf(this), StartTrackingState.INITIAL, stateObserver);
    }

    public final void sendEvent(StartTrackingEvent event) {
        // Each event is sent from its own coroutine launched in the view model's scope, so the
        // caller never waits for delivery.
        CoroutineBuildersKt.launch(ViewModelScopes.scopeOf(this), null, 0, new SendEventBlock(this, event, null), 3);
    }
}
