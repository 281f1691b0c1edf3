/*
 * Hilt view model that exposes the injected SuspendWorker's state through viewModelState, which
 * receives a lambda that reads that state.
 */
package com.belvitra.features.environment

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import viewmodel.viewModelState
import ui.image.SuspendWorker

@HiltViewModel
class EnvironmentViewModel @Inject constructor(
        suspendWorker: SuspendWorker
) : ViewModel() {
    val state = viewModelState { suspendWorker.state }
}
