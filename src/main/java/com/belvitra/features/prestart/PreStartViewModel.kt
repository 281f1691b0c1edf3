package com.belvitra.features.prestart

import androidx.lifecycle.ViewModel
import app.compose.screens.ComposeSwitchLambda
import flows.UiStateFlow
import app.calnolin.ui.StartDependencies
import app.calnolin.ui.TripCoordinator
import ui.ViewModelStates

class PreStartViewModel(
    tripCoordinator: TripCoordinator,
    startDependencies: StartDependencies
) : ViewModel() {

    /**
     * Both flows are built at construction, each from one of the two injected dependencies.
     */
    val profileState: UiStateFlow =
        ViewModelStates.create(this, ComposeSwitchLambda(tripCoordinator, 7))

    val vehicleState: UiStateFlow =
        ViewModelStates.create(this, ComposeSwitchLambda(startDependencies, 6))
}
