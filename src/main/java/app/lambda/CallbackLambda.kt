/*
 * Sends an Offset-taking callback to the node's double-click, long-click or click handler, chosen
 * by lambdaType. The offset is ignored, and a plain click runs only while the node is enabled.
 */
package app.lambda

import app.geometry.Offset

class CallbackLambda(private val delegate: CombinedClickableNode, private val lambdaType: Int) : (Offset) -> Unit {
    override fun invoke(p0: Offset) {
        when (lambdaType) {
            0 -> {
                delegate.onDoubleClick?.invoke()
            }

            1 -> {
                delegate.onLongClick?.invoke()
            }

            else -> {
                if (delegate.enabled) {
                    delegate.onClick.invoke()
                }
            }
        }
    }
}
