/*
 * Drives the alert screen: a StateModel fed by an EventModel and handled by AlertStateHandler,
 * plus an AlertTaskObserver that watches the current task for this ViewModel.
 */
package com.belvitra.tracking.alert

import alert.AlertStateHandler
import alert.AlertTaskObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import effects.AlertSideEffects
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.CurrentTaskRepository
import statemodel.AlertInitialState
import statemodel.EventModel
import statemodel.StateModel

@HiltViewModel
class AlertViewModel @Inject constructor(
    val currentTaskRepository: CurrentTaskRepository,
    handler: AlertStateHandler,
    sideEffects: AlertSideEffects
) : ViewModel() {


    val eventModel = EventModel()

    val stateModel = StateModel(eventModel, handler)

    /**
     * Both run in viewModelScope, so they stop when the ViewModel is cleared; the state model
     * begins from AlertInitialState.
     */
    init {
        stateModel.start(viewModelScope, AlertInitialState, sideEffects)
        viewModelScope.launch(
            block = AlertTaskObserver(
                this,
                null
            )
        )
    }

}
