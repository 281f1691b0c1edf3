/*
 * Hilt view model that exposes the DevOptions state through viewModelState, passing it a lambda
 * rather than the value itself.
 */
package com.belvitra.features.dev

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import devtools.DevOptions
import javax.inject.Inject
import app.ui5.viewModelState

@HiltViewModel
class DevViewModel @Inject constructor(
        devOptions: DevOptions
): ViewModel() {
    val state = viewModelState { devOptions.state }
}
