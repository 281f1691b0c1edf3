/*
 * When invoked from a coroutine, dispatches one fixed settings event to the view model's store.
 */
package app.pairing.ui

import com.belvitra.button.vbttn.VBTTNViewModel
import kotlinx.coroutines.CoroutineScope

 class SendEventLambda(
    private val viewModel: VBTTNViewModel,
    private val event: SettingsEvent
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.store.dispatch(event)
    }
}
