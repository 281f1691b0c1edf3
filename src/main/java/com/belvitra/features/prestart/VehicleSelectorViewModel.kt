/*
 * Holds the vehicle selector's UI state flow, which ViewModelStates creates from this view model
 * and a ComposeSwitchLambda wrapping the injected CountryLoader.
 */
package com.belvitra.features.prestart

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.compose.screens.ComposeSwitchLambda
import flows.UiStateFlow
import prestartui.CountryLoader
import ui.ViewModelStates

@HiltViewModel
class VehicleSelectorViewModel @Inject constructor(
    countryLoader: CountryLoader
) : ViewModel() {

    val state: UiStateFlow =
        ViewModelStates.create(this, ComposeSwitchLambda(countryLoader, 10))
}
