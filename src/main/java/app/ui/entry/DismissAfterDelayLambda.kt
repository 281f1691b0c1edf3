/*
 * When run in a coroutine, waits 250 ms, then asks WindowController to dismiss the given window,
 * passing the code 5.
 */
package app.ui.entry

import app.ui5.WindowController
import coroutines.CoroutineScope
import coroutines.DelayHelper
import recomposer.internal.IntHolder

class DismissAfterDelayLambda(val window: IntHolder) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DelayHelper.delay(250L)
        WindowController.dismiss(5, window)
    }
}
