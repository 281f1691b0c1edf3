/*
 * Exposes one UI state flow for the GPS device selector, which ViewModelStates builds from this
 * view model and a ComposeSwitchLambda holding the injected LaunchedEffectHolder.
 */
package com.belvitra.features.prestart

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.compose.screens.ComposeSwitchLambda
import flows.UiStateFlow
import app.calnolin.ui.LaunchedEffectHolder
import ui.ViewModelStates

@HiltViewModel
class GPSDeviceSelectorViewModel @Inject constructor(
    launchedEffectHolder: LaunchedEffectHolder,
) : ViewModel() {

    val state: UiStateFlow =
        ViewModelStates.create(this, ComposeSwitchLambda(launchedEffectHolder, 5))
}
