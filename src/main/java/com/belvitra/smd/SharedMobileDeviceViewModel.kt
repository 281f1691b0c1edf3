/*
 * Hilt view model exposing sharedDeviceState, which viewState builds from smdState bound to the
 * injected UnassignUseCase.
 */
package com.belvitra.smd

import androidx.lifecycle.ViewModel
import common.viewState
import dagger.hilt.android.lifecycle.HiltViewModel
import app.smd.ui.UnassignUseCase
import app.smd.ui.smdState
import javax.inject.Inject

@HiltViewModel
class SharedMobileDeviceViewModel @Inject constructor(
    unassignUseCase: UnassignUseCase,
) : ViewModel() {
    val sharedDeviceState =
        viewState(unassignUseCase::smdState)
}
