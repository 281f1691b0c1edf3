package ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.StateFlowFactory
import flows.UiStateFlow
import kotlin.coroutines.EmptyCoroutineContext

/** A view model's state: its presenter, in compiled form (Composer, changed), run as long as the view model lives (StateFlowFactory). */
object ViewModelStates {
    @Suppress("UNCHECKED_CAST")
    fun create(model: ViewModel, presenter: Function2<*, *, *>) =
        StateFlowFactory.create(model.viewModelScope, EmptyCoroutineContext, presenter) as UiStateFlow
}
