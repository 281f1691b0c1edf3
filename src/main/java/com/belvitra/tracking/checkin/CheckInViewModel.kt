package com.belvitra.tracking.checkin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import checkinstate.CheckInStateProducer
import app.checkin.ui.CheckInEvent
import checkinui.CheckInEventLauncher
import checkinui.CheckInInitialState
import dagger.hilt.android.lifecycle.HiltViewModel
import delegates.ContextDelegate
import flowutils.ViewModelFlows
import javax.inject.Inject
import kotlinx.coroutines.launch
import repository.CheckInDetailsRepository
import repository.CurrentTypeRepository
import state.StateHolder
import statemodel.EventModel
import statemodel.StateModel

@HiltViewModel
class CheckInViewModel @Inject constructor(
    val eventModel: EventModel,
    val stateModel: StateModel,
    stateHolder: StateHolder,
    contextDelegate: ContextDelegate,
    checkInDetailsRepository: CheckInDetailsRepository,
    currentTypeRepository: CurrentTypeRepository
) : ViewModel() {


    /**
     * Initialized before the init block runs, so state already exists when stateModel starts. The
     * producer receives this ViewModel.
     */
    val state = ViewModelFlows.stateOf(
        this,
        CheckInStateProducer(
            this,
            checkInDetailsRepository,
            currentTypeRepository,
            contextDelegate
        )
    )

    /**
     * The state model runs in viewModelScope until the ViewModel is cleared.
     */
    init {
        stateModel.start(
            viewModelScope,
            CheckInInitialState,
            stateHolder
        )
    }

    /**
     * Each event gets its own coroutine. Once an event suspends, a later event can run before it
     * finishes, so events are not handled strictly in order. Pending work is cancelled when the
     * ViewModel is cleared.
     */
    fun onEvent(event: CheckInEvent) {
        viewModelScope.launch(
            block = CheckInEventLauncher(
                this,
                event,
                null
            )
        )
    }

}
