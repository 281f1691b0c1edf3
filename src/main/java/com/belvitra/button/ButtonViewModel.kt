/*
 * Holds uiState, which stateInViewModel builds from a ButtonViewModelState that wraps the injected
 * flicManager.
 */
package com.belvitra.button

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.runtime.ScanDisposableState as TaskDelegate
import javax.inject.Inject
import viewmodel.stateInViewModel

@HiltViewModel
class ButtonViewModel @Inject constructor(flicManager: TaskDelegate) : ViewModel() {

    val uiState = stateInViewModel(this) { ButtonViewModelState(flicManager = flicManager) }
}
