/*
 * When invoked from a coroutine, sends InitButtonEvent through the onPerform callback of the
 * current button UI state.
 */
package app.pairing.ui

import androidx.compose.runtime.State
import app.alert2.ButtonUiState
import app.alert2.InitButtonEvent
import kotlinx.coroutines.CoroutineScope

 class StateHolderLambda(private val stateHolder: State<ButtonUiState>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        stateHolder.value.onPerform(InitButtonEvent)
    }
}
