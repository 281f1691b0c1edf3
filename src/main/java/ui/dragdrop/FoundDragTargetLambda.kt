package ui.dragdrop

import kotlin.jvm.internal.Ref
import app.layout.TraversalResult
import app.ctrl.TaggedWrapper

/**
 * A [DragTargetNode] that is not attached is not interested in the event.
 */
class FoundDragTargetLambda(
    private val event: TaggedWrapper,

    node: DragTargetNode,

    private val found: Ref.BooleanRef
) : Function1<DragTargetNode, TraversalResult> {
    /**
     * A detached child's whole subtree is skipped; the search keeps going among its siblings.
     */
    override fun invoke(child: DragTargetNode): TraversalResult {
        return if (!child.isAttached) {
            TraversalResult.SkipSubtreeAndContinueTraversal
        } else {
            // Only a child that accepts the drag counts as interested.
            found.element = found.element or child.dispatchDragStarted(event)
            TraversalResult.ContinueTraversal
        }
    }
}
