/*
 * Exposes the active-tracking screen's state as a flow bound to this ViewModel, produced by
 * ActiveTrackingStateProducer from the injected model.
 */
package com.belvitra.tracking.active

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import flowutils.ViewModelFlows
import javax.inject.Inject
import trackingmodel.ActiveTrackingModel
import trackingui.ActiveTrackingStateProducer

@HiltViewModel
class ActiveTrackingViewModel @Inject constructor(
    model: ActiveTrackingModel
) : ViewModel() {


    val state = ViewModelFlows.stateOf(this, ActiveTrackingStateProducer(model, 4))

}
