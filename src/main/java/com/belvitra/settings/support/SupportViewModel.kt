package com.belvitra.settings.support

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.support.ui.MiscEndpointStore
import app.ui5.viewModelState

class SupportViewModel(
    miscEndpointStore: MiscEndpointStore,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * State is derived from savedStateHandle, whose values survive process recreation.
     */
    val state = viewModelState { miscEndpointStore.urlState(savedStateHandle) }
}
