/*
 * Runs login as an event loop. Events passed to onEvent go into eventChannel, and loginProcessor
 * reads that bus. loginProcessor starts at construction from initialState, with
 * LoginReducerFunction.reducer and sideEffect.
 */
package com.belvitra.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow2.EventBus
import app.flow2.EventStore
import app.login.LoginEvent
import app.login.LoginReducerFunction
import app.login.LoginSideEffect
import app.login.LoginState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(initialState: LoginState, sideEffect: LoginSideEffect) : ViewModel() {
    val eventChannel = EventBus<LoginEvent>()
    val loginProcessor = EventStore(eventChannel, initialState).apply {
        start(
            viewModelScope,
            LoginReducerFunction.reducer,
            sideEffect
        )
    }

    fun onEvent(event: LoginEvent) {
        // The send runs in its own coroutine, so UI callers can post events without suspending.
        viewModelScope.launch { eventChannel.send(event) }
    }
}
