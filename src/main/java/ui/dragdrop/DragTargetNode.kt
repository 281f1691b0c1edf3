/*
 * Forwards drag events down a chain of nested drag targets, each node keeping in dragTarget the
 * child currently chosen for the event. updateDragTarget keeps the old child while the event's
 * position still passes isSafeToContinue, otherwise searches attached descendants with
 * FindDragTargetLambda, then sends entered or exited on a change and recurses into the chosen
 * child so deeper levels update too. Started, entered and moved events are relayed only to the
 * current child, and started returns false when there is none.
 */
package ui.dragdrop

import android.view.DragEvent
import kotlin.jvm.internal.Ref
import modifier.BaseNode
import app.layout.DragAwareNode
import app.layout.FocusUtils
import shared.OffsetPacker
import app.ctrl.TaggedWrapper

class DragTargetNode : BaseNode(),
    DragAwareNode,
    Placeholder {

    /**
     * The currently active child that may be an interested target.
     */
    var dragTarget: Placeholder? = null

    override val key: Any
        get() = ColorDefaults.DragKey

    fun dispatchDragStarted(event: TaggedWrapper): Boolean =
        (dragTarget as DragTargetNode?)?.dispatchDragStarted(event = event)
            ?: false

    fun dispatchDragEntered(event: TaggedWrapper) {
        (dragTarget as DragTargetNode?)?.dispatchDragEntered(event = event)
    }

    fun dispatchDragExited(event: TaggedWrapper) {
        (dragTarget as DragTargetNode?)?.dispatchDragExited(event = event)
        // Clearing after forwarding means the next updateDragTarget sees no old target and sends a
        // fresh entered event.
        dragTarget = null
    }

    fun updateDragTarget(event: TaggedWrapper) {
        val oldTarget = dragTarget
        // Example: if the pointer is still over old child A, A is kept and only A.updateDragTarget
        // runs; if it has moved from A onto B, B is entered and updated first, then A is exited.
        val newTarget: Placeholder? =
            if (oldTarget != null && SilentSafeUiState.isSafeToContinue(
                    node = oldTarget,
                    offset = (event.value as DragEvent).let { OffsetPacker.pack(it.x, it.y) },
                )
            ) {
                oldTarget
            } else {
                // Otherwise find the first registered child under the event position.
                val relevantEnteredChild: DragAwareNode? = if (!node.isAttached) {
                    null
                } else {
                    // The Ref holder lets the traversal lambda store the first match and cancel
                    // the walk.
                    val relevantChild = Ref.ObjectRef<DragAwareNode?>()
                    FocusUtils.traverseDescendants(
                        node = this, additionalOperations = FindDragTargetLambda(
                            result = relevantChild,
                            node = this,
                            event = event
                        )
                    )
                    relevantChild.element
                }

                relevantEnteredChild as Placeholder?
            }

        if (newTarget != null && oldTarget == null) {
            (newTarget as DragTargetNode).let {
                it.dispatchDragEntered(event)
                it.updateDragTarget(event)
            }
        } else if (newTarget == null && oldTarget != null) {
            (oldTarget as DragTargetNode).dispatchDragExited(event)
        } else if (newTarget != oldTarget) {
            // The current target changed.
            newTarget?.let {
                (it as DragTargetNode).let {
                    it.dispatchDragEntered(event)
                    it.updateDragTarget(event)
                }
            }
            oldTarget?.let {
                (it as DragTargetNode).dispatchDragExited(event)
            }
        } else {
            // The current target is the same.
            newTarget?.let {
                (it as DragTargetNode).updateDragTarget(event)
            }
        }
        dragTarget = newTarget
    }

    fun dispatchDragMoved(event: TaggedWrapper) {
        (dragTarget as DragTargetNode?)?.dispatchDragMoved(event = event)
    }

    override fun reset() {
        dragTarget = null
    }
}
