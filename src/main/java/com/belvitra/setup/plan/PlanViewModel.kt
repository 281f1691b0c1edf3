/*
 * Hilt view model whose planState comes from viewState over a lambda calling state() on the
 * injected SaveController.
 */
package com.belvitra.setup.plan

import androidx.lifecycle.ViewModel
import common.viewState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.save.SaveController

@HiltViewModel
class PlanViewModel @Inject constructor(
    private val planRepository: SaveController,
) : ViewModel() {
    /**
     * Passing a lambda leaves the timing of state() to viewState.
     */
    val planState =
        viewState { planRepository.state() }
}
