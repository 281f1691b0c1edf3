/*
 * Exposes a map screen state, derived through ViewModelStates.derive on this ViewModel from the
 * repository's states flow mapped into MyMapState values.
 */
package com.belvitra.tracking.map

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.map
import presentation.ViewModelStates
import app.runtime.NetworkReporter

class MyMapViewModel(val repository: NetworkReporter) : ViewModel() {
    val state = ViewModelStates.derive(this) {
        repository.states().map { trackingStateResult ->
            MyMapState(false, false, "")
        }
    }
}
