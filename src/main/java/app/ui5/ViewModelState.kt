package app.ui5

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/** A view model's state: the StateFlow [present] builds in the view model's scope, which lives as long as the view model. */
fun <T> ViewModel.viewModelState(present: CoroutineScope.() -> StateFlow<T>): StateFlow<T> = viewModelScope.present()
