/*
 * A suspending block that emits its stored setup event into the view model's eventModel; the scope
 * argument is ignored.
 */
package app.setup

import com.belvitra.setup.SetupViewModel
import kotlinx.coroutines.CoroutineScope

class SetupEventContinuation(
    private val viewModel: SetupViewModel,
    private val event: SetupEvent,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.eventModel.emit(event)
    }
}
