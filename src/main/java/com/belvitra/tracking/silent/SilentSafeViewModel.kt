/*
 * Drives the silent-safe screen: a private connection state tracks finishing the activity, is
 * mapped into ScreenState values that carry perform as their callback, and changes only through
 * the effects perform receives.
 */
package com.belvitra.tracking.silent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.silent.ui.FinishCommandLambda
import app.silent.ui.FinishHolder
import app.silent.ui.ScreenState
import app.silent.ui.SilentSafeEffect
import app.state.ConnectionDisconnected
import app.state.ConnectionError
import app.state.ConnectionLoading
import app.state.ConnectionState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SilentSafeViewModel @Inject constructor(val repository: FinishHolder) : ViewModel() {

    /** Where finishing the activity stands; nothing is asked until the user confirms. */
    private val finish = MutableStateFlow<ConnectionState>(ConnectionDisconnected)

    /**
     * Shared eagerly with an initial value built from finish.value, so state holds a ScreenState
     * from construction, before any collector subscribes.
     */
    val state = finish.map { ScreenState(it, ::perform) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, ScreenState(finish.value, ::perform))

    /** [SilentSafeEffect.Loading] finishes the activity through the panic handler; [SilentSafeEffect.Dismiss] closes its error. */
    fun perform(effect: SilentSafeEffect) {
        when (effect) {
            SilentSafeEffect.Loading -> viewModelScope.launch {
                // Loading is published first so the screen shows progress while the suspend call
                // runs; the state it returns then replaces it.
                finish.value = ConnectionLoading(Unit)
                finish.value = FinishCommandLambda(repository)(Unit)
            }
            // Only an error state is reset; a loading or finished state is left untouched.
            SilentSafeEffect.Dismiss -> finish.update { if (it is ConnectionError) ConnectionDisconnected else it }
        }
    }
}
