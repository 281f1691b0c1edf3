/*
 * Summary screen state, derived from the contact map model's state flow with each value wrapped as
 * SummaryState(value, false).
 */
package com.belvitra.tracking.summary

import androidx.lifecycle.ViewModel
import app.stats.display.ContactMapModel
import kotlinx.coroutines.flow.map
import presentation.ViewModelStates

class SummaryViewModel(mapModel: ContactMapModel) : ViewModel() {

    val state = ViewModelStates.derive(this) {
        mapModel.state.map { mapModelState -> SummaryState(mapModelState, false) }
    }

}
