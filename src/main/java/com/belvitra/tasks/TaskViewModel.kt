/*
 * Hilt view model whose taskState comes from viewState over state bound to the injected
 * DeleteTaskContext.
 */
package com.belvitra.tasks

import common.viewState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.ui3.DeleteTaskContext

import androidx.lifecycle.ViewModel

@HiltViewModel
class TaskViewModel @Inject constructor(
    deleteTaskContext: DeleteTaskContext,
) : ViewModel() {
    val taskState =
        viewState(deleteTaskContext::state)
}
