package com.belvitra.pin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.actions.LockedOutEvent
import app.actions.PinEffect
import app.actions.PinState
import app.actions.PinStore
import app.actions.SavePinCoroutine
import app.actions.SavePinEffect
import app.actions.XmppSendConnectionDisconnect
import app.data.models.User
import app.state.ConnectionDisconnected
import app.state.ConnectionLoading
import app.state.ConnectionState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class PinViewModel @Inject constructor(
    val dataSource: PinStore
) : ViewModel() {

    // The end of a lockout (seeded with the clock, so none at first) and the state of a save.
    private val time = MutableStateFlow(System.currentTimeMillis())
    private val save = MutableStateFlow<ConnectionState>(ConnectionDisconnected)

    // The PINs are the signed-in user's; the first state is built from the user already there.
    val stateFlow: StateFlow<PinState> = combine(dataSource.repository.state, time, save, ::state)
        .stateIn(viewModelScope, SharingStarted.Eagerly, state(dataSource.repository.state.value, time.value, save.value))

    private fun state(user: User?, time: Long, save: ConnectionState) =
        PinState(dataSource.mode, user?.accessPin, user?.duressPin, time, save, ::perform)

    /**
     * A lockout ends one minute from now; a new PIN is saved through the store (loading, then saved
     * or failed); a dismissed error resets the save.
     */
    fun perform(effect: PinEffect) {
        when (effect) {
            LockedOutEvent -> time.value = System.currentTimeMillis() + 1.minutes.inWholeMilliseconds
            is SavePinEffect -> {
                save.value = ConnectionLoading(effect.pin)
                viewModelScope.launch { save.value = SavePinCoroutine(dataSource)(effect.pin) }
            }
            XmppSendConnectionDisconnect -> save.value = ConnectionDisconnected
        }
    }
}
