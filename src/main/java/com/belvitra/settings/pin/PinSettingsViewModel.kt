package com.belvitra.settings.pin

import androidx.lifecycle.ViewModel
import app.ui5.viewModelState
import settings.pin.compose.PinSettingsStore

class PinSettingsViewModel(
    pinStore: PinSettingsStore,
) : ViewModel() {
    val state = viewModelState { pinStore.state }
}
