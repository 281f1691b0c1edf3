package com.belvitra.features.prestart

import androidx.lifecycle.ViewModel
import common.viewState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.calnolin.ui.StartDependencies
import app.calnolin.ui.TripCoordinator

@HiltViewModel
class PreStartViewModel @Inject constructor(
    tripCoordinator: TripCoordinator,
    startDependencies: StartDependencies
) : ViewModel() {

    /**
     * Both flows are built at construction, each from one of the two injected dependencies.
     */
    val profileState =
        viewState(tripCoordinator::state)

    val vehicleState =
        viewState(startDependencies::state)
}
