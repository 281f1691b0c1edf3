package com.belvitra.features.prestart

import androidx.lifecycle.ViewModel
import app.compose.screens.ComposeSwitchLambda
import flows.UiStateFlow
import prestartui.CountryLoader
import ui.ViewModelStates

class VehicleSelectorViewModel(
    countryLoader: CountryLoader
) : ViewModel() {

    /**
     * Built once at construction from the injected country loader.
     */
    val state: UiStateFlow =
        ViewModelStates.create(this, ComposeSwitchLambda(countryLoader, 10))
}
