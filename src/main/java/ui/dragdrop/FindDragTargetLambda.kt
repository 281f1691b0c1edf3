/*
 * Visits each descendant during a drag-target search and stops at the first one that is registered
 * with the owner's drag-and-drop manager and passes isSafeToContinue for the event's packed x/y
 * position, storing that child in the shared result reference.
 */
package ui.dragdrop

import android.view.DragEvent
import kotlin.jvm.internal.Ref
import app.layout.ComposeNodeUtils
import app.layout.DragAwareNode
import app.layout.TraversalResult
import o1.p0_2
import o1.u_2
import shared.OffsetPacker
import app.ctrl.TaggedWrapper

class FindDragTargetLambda(
    private val result: Ref.ObjectRef<DragAwareNode?>,

    private val node: DragTargetNode,

    private val event: TaggedWrapper
) : Function1<DragAwareNode, TraversalResult> {

    override fun invoke(child: DragAwareNode): TraversalResult {
        val target = child as DragTargetNode
        val owner = ComposeNodeUtils.findOwner(node = node) as u_2
        // Unregistered children are passed over while the traversal goes on, so a later registered
        // node can still match.
        return if (target !in (owner.dragAndDropManager as p0_2).b) {
            // Skip nodes that are not registered with the drag and drop manager.
            TraversalResult.ContinueTraversal
        } else {
            if (SilentSafeUiState.isSafeToContinue(
                    node = target,
                    offset = (event.value as DragEvent).let { OffsetPacker.pack(it.x, it.y) }
                )
            ) {
                result.element = child
                TraversalResult.CancelTraversal
            } else {
                TraversalResult.ContinueTraversal
            }
        }
    }
}
