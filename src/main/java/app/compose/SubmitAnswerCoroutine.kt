package app.compose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that hands the draft and forceSave flag to the controller's handler.
 */
class SubmitAnswerCoroutine(
    val emitter: SubmitController,
    val forceSave: Boolean,
    val draft : MutableState<*>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val info = BonusAlertInfo(draft, forceSave)
        emitter.handler.runWith(info)
    }


}
