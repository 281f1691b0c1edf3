/*
 * Exposes checkState, which viewState builds from a bound reference to checkState on the
 * CheckDependencies that Hilt injects.
 */
package com.belvitra.setup.check

import androidx.lifecycle.ViewModel
import common.viewState
import dagger.hilt.android.lifecycle.HiltViewModel
import helpers.CheckDependencies
import javax.inject.Inject

@HiltViewModel
class CheckViewModel @Inject constructor(
    checkDependency: CheckDependencies,
) : ViewModel() {
    /**
     * Built once, when the view model is constructed.
     */
    val checkState =
        viewState(checkDependency::checkState)
}
