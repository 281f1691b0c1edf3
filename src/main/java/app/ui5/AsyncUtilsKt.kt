/*
 * Helpers for drag-driven gestures and a span check. runSuspendCatching runs a suspending block
 * and treats DragFinishedException as a normal end. withScrollState connects a DragTargetState to
 * Compose's draggable and passes the fling velocity to settle. animateToOffset runs
 * animateToTarget inside a drag on the state at default priority.
 */
package app.ui5

import android.text.Spanned
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.ui.Modifier
import app.material.DragFinishedException
import app.material.DragTargetState
import kotlinx.coroutines.coroutineScope

/**
 * input() is called inside coroutineScope, so an exception it throws is handled like one from
 * block. Only DragFinishedException is swallowed, and every other exception reaches the caller.
 */
suspend fun <I> runSuspendCatching(input: () -> I, block: suspend (I) -> Unit) {
    try {
        coroutineScope {
            block(input())
        }
    } catch (e: DragFinishedException) {
        // Do nothing
    }
}

fun Modifier.withScrollState(
    state: DragTargetState,
    orientation: Orientation,
    enabled: Boolean,
    reverseDirection: Boolean = false
): Modifier {
    // When a drag target is already set, dragging starts on the first touch without waiting for
    // touch slop.
    val startDragImmediately = state.dragTarget.value != null
    return draggable(
        state = state.draggableState,
        orientation = orientation,
        enabled = enabled,
        interactionSource = null,
        startDragImmediately = startDragImmediately,
        onDragStopped = { velocity -> state.settle(velocity) },
        reverseDirection = reverseDirection
    )
}

suspend fun DragTargetState.animateToOffset(target: Any?, velocity: Float) {
    drag(target, MutatePriority.Default) {
        animateToTarget(velocity)
    }
}

/**
 * Returns false for any sequence that is not Spanned.
 */
fun hasSpanStartingAt(sequence: CharSequence, span: Any, index: Int): Boolean {
    return sequence is Spanned && sequence.getSpanStart(span) == index
}
