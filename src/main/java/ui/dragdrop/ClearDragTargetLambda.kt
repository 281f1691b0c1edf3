package ui.dragdrop

import app.layout.TraversalResult

class ClearDragTargetLambda : Function1<DragTargetNode, TraversalResult> {
    /**
     * A [DragTargetNode] that is not attached is not interested
     * in the event.
     */
    override fun invoke(dragTargetNode: DragTargetNode): TraversalResult =
        if (dragTargetNode.node.isAttached) {
            // Only attached nodes lose their target; detached subtrees keep theirs, because
            // traversal skips them.
            dragTargetNode.dragTarget = null
            TraversalResult.ContinueTraversal
        } else {
            TraversalResult.SkipSubtreeAndContinueTraversal
        }
}
