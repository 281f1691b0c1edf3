/*
 * Publishes the resume screen's UI state as a flow that ViewModelStates builds from this view
 * model and the TaskInteractor passed in.
 */
package com.belvitra.features.resume

import androidx.lifecycle.ViewModel
import app.compose.screens.ComposeSwitchLambda
import flows.UiStateFlow
import app.task.TaskInteractor
import ui.ViewModelStates

class ResumeViewModel(
    taskInteractor: TaskInteractor
) : ViewModel() {

    val state: UiStateFlow =
        ViewModelStates.create(this, ComposeSwitchLambda(taskInteractor, 14))
}
