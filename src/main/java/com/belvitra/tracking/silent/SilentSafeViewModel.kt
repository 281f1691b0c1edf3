package com.belvitra.tracking.silent

import androidx.lifecycle.ViewModel
import app.silent.ui.FinishHolder
import kotlinx.coroutines.flow.map
import presentation.ViewModelStates

class SilentSafeViewModel(val repository: FinishHolder) : ViewModel() {

    val state = ViewModelStates.derive(this) {
        // Emits one SilentSafeScreenState for every value the state flow produces.
        repository.state.map {
            SilentSafeScreenState(false, "")
        }
    }

}
