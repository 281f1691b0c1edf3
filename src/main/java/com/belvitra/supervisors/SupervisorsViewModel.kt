/*
 * Hilt view model exposing supervisorsState, built by viewState from state bound to the injected
 * SupervisorDependencies.
 */
package com.belvitra.supervisors

import common.viewState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import supervisors.ui.SupervisorDependencies

import androidx.lifecycle.ViewModel

@HiltViewModel
class SupervisorsViewModel @Inject constructor(
    supervisorDependencies: SupervisorDependencies,
) : ViewModel() {
    /**
     * viewState runs on first read and the result is cached.
     */
    val supervisorsState by lazy {
        viewState(supervisorDependencies::state)
    }
}
