/*
 * Handles a press on a clickable node: delegateType 0 treats the delegate as a ClickableNode and
 * any other value as a CombinedClickableNode. If the node is enabled and has an interaction
 * source, it runs PressInteractionLambda through CoroutineHelpers.runInScope; otherwise nothing
 * happens.
 */
package app.lambda

import app.coroutines.CoroutineHelpers
import app.geometry.Offset
import app.gestures.PressScope

class ForwardSuspendLambda(
    private val delegate: AbstractClickableNode,
    private val delegateType: Int
) : suspend (PressScope, Offset) -> Unit {
    override suspend operator fun invoke(coroutineScope: PressScope, elapsed: Offset) {
        val callback = if (delegateType == 0) {
            delegate as ClickableNode
        } else {
            delegate as CombinedClickableNode
        }
        if (callback.enabled) {
            val cb = callback.interactionSource
            if (cb != null) {
                CoroutineHelpers.runInScope(PressInteractionLambda(coroutineScope, elapsed, cb, callback, null))
            }
        }
    }
}
