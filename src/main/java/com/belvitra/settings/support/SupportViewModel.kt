/*
 * Exposes the support screen's URL state from the injected endpoint store, which is given the
 * saved state handle holding this screen's arguments.
 */
package com.belvitra.settings.support

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.support.ui.MiscEndpointStore
import common.viewState as viewModelState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SupportViewModel @Inject constructor(
    miscEndpointStore: MiscEndpointStore,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    val state = viewModelState { miscEndpointStore.urlState(savedStateHandle) }
}
