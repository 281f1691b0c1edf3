package com.belvitra.features.prestart

import androidx.lifecycle.ViewModel
import common.viewState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.calnolin.ui.StartDependencies
import app.calnolin.ui.TripCoordinator

@HiltViewModel
class PreStartViewModel @Inject constructor(
    val tripCoordinator: TripCoordinator,
    startDependencies: StartDependencies
) : ViewModel() {

    /**
     * Both flows are built at construction, each from one of the two injected dependencies.
     */
    val profileState =
        viewState(tripCoordinator::state)

    // The start step runs from the start dialog's first look at it (ViewModelStates' flows run
    // while collected): with options to choose, the start waits for them.
    val vehicleState by lazy {
        viewState(startDependencies::state)
    }
}
