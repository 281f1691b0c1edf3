package com.belvitra.tracking.checkin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.activity2.ActivityStarter
import app.checkin.ui.CheckInEvent
import app.checkin.ui.CheckInReducerFunction
import app.checkin.ui.CheckInState
import app.checkin.ui.OnCheckInError
import app.checkin.ui.OnCheckInSuccess
import app.checkin.ui.OnSetLoading
import app.checkin.ui.OnSubmit
import app.location.LocationLookup
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class CheckInViewModel @Inject constructor(
    private val checkInUseCase: ActivityStarter,
    private val contextDelegate: LocationLookup,
) : ViewModel() {

    private val mutableState = MutableStateFlow(CheckInState(null, null, null, null, false, null, null, null, false))

    /** The check-in as the user fills it in, and where sending it stands. */
    val state: StateFlow<CheckInState> = mutableState

    /**
     * Each event goes through CheckInReducerFunction; [OnSubmit] also sends the check-in with its
     * note where the user is (ActivityStarter), which answers success or the error.
     */
    fun onEvent(event: CheckInEvent) {
        mutableState.update { CheckInReducerFunction(it, event) }
        if (event == OnSubmit) viewModelScope.launch {
            onEvent(OnSetLoading(true))
            checkInUseCase.startActivity(contextDelegate.lookupCoordinates(), state.value.note, null, false)
                .fold({ onEvent(OnCheckInError(it)) }, { onEvent(OnCheckInSuccess(it)) })
            onEvent(OnSetLoading(false))
        }
    }

}
