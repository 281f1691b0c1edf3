/*
 * Exposes the PIN settings screen's state, built by the injected PinSettingsStore through
 * viewModelState.
 */
package com.belvitra.settings.pin

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.ui5.viewModelState
import settings.pin.compose.PinSettingsStore

@HiltViewModel
class PinSettingsViewModel @Inject constructor(
    pinStore: PinSettingsStore,
) : ViewModel() {
    val state = viewModelState { pinStore.state(this) }
}
