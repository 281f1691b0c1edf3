/*
 * Hilt view model exposing tasksState from viewState over initialize bound to the injected
 * JourneyInteractor.
 */
package com.belvitra.tasks

import common.viewState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.ui3.JourneyInteractor

import androidx.lifecycle.ViewModel

@HiltViewModel
class TasksViewModel @Inject constructor(
    journeyInteractor: JourneyInteractor,
) : ViewModel() {
    /**
     * The property holds a Lazy, so callers read tasksState.value, which runs viewState once.
     */
    val tasksState =
        lazy {
            viewState(
                journeyInteractor::initialize,
            )
        }
}
