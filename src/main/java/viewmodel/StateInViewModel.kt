package viewmodel

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import common.viewState
import kotlinx.coroutines.flow.StateFlow

/** The state that the composable presenter [present] gives, held for as long as [owner] lives (`common.viewState`). */
fun <T> stateInViewModel(owner: ViewModel, present: @Composable () -> T): StateFlow<T> = owner.viewState(present)
