/*
 * Routes a view's attach and detach callbacks to one handler chosen by the integer mode, casting
 * the shared target to the type that mode expects. Mode 0 toggles a touch-exploration listener on
 * an AccessibleLayout, 1 and 2 unhook global layout listeners, 3 adds and removes accessibility
 * listeners on an AccessibilityBridge, 4 may release a ViewParentHolder, and any other value
 * completes a Callback. The mode 1, 2 and default detach handlers also unregister this listener. A
 * target of the wrong type for its mode throws ClassCastException on the first callback.
 */
package view.attach

import accessibility.TouchExplorationListener
import android.view.View
import coroutines.Callback
import platform.AccessibilityBridge
import platform.ViewParentHolder
import popup.LayoutObserver
import popup.Observer
import sequences.parentsOf
import viewcompat.ParentSelector

class AttachStateListener(
    private val target: Any,
    private val mode: Int,
) : View.OnAttachStateChangeListener {

    /**
     * Runs on detach for the default mode; it unregisters first so the callback completes once,
     * then completes it with null.
     */
    private fun onAttachStopAsyncView(@Suppress("UNUSED_PARAMETER") v: View) {
        v.removeOnAttachStateChangeListener(this)
        (target as Callback<View>).complete(null)
    }

    // Nothing to do on attach for this mode.
    private fun onAttachRegisterDetector(@Suppress("UNUSED_PARAMETER") v: View) {
    }

    private fun onAttachFragmentAccessibility(@Suppress("UNUSED_PARAMETER") v: View) {
        val f = target as AccessibleLayout
        // Registers only if the callback and accessibility manager are both non-null and the
        // layout is still attached.
        f.callback?.let { cb ->
            f.accessibilityManager?.apply {
                if (f.isAttachedToWindow) {
                    TouchExplorationListener(cb).apply {
                        addTouchExplorationStateChangeListener(this)
                    }
                }
            }
        }
    }

    // Nothing to do on attach for this mode.
    private fun onAttachLayoutListener(@Suppress("UNUSED_PARAMETER") v: View) {
    }

    // Nothing to do on attach for this mode.
    private fun onAttachObserverListener(@Suppress("UNUSED_PARAMETER") v: View) {
    }

    private fun onAttachAccessibilityObservers(@Suppress("UNUSED_PARAMETER") v: View) {
        (target as AccessibilityBridge).run {
            accessibilityManager.apply {
                addAccessibilityStateChangeListener(accessibilityStateListener)
                addTouchExplorationStateChangeListener(touchExplorationListener)
            }
        }
    }


    private fun onDetachStopLayoutListener(v: View) {

        (target as LayoutObserver).run {

            // A ViewTreeObserver can die once the view is re-attached, and calling remove on a
            // dead one throws, so a dead stored observer is swapped for the view's current one
            // before removing.
            treeObserver?.apply {
                if (isAlive) removeGlobalOnLayoutListener(listener)
                else {
                    treeObserver = v.viewTreeObserver
                    treeObserver?.removeGlobalOnLayoutListener(listener)
                }
            }
            v.removeOnAttachStateChangeListener(this@AttachStateListener)
        }
    }

    /**
     * Same unhooking as mode 1, applied to an Observer target.
     */
    private fun onDetachObserverListener(v: View) {

        (target as Observer).run {

            treeObserver?.apply {
                if (isAlive) removeGlobalOnLayoutListener(listener)
                else {
                    treeObserver = v.viewTreeObserver
                    treeObserver?.removeGlobalOnLayoutListener(listener)
                }
            }
            v.removeOnAttachStateChangeListener(this@AttachStateListener)
        }
    }

    private fun onDetachAccessibilityObservers(@Suppress("UNUSED_PARAMETER") v: View) {
        (target as AccessibilityBridge).run {

            // Cancels any pending runnable before unregistering, so it cannot run after the view
            // leaves the window.
            handler.removeCallbacks(runnable)

            accessibilityManager.apply {
                removeAccessibilityStateChangeListener(accessibilityStateListener)
                removeTouchExplorationStateChangeListener(touchExplorationListener)
            }
        }
    }

    private fun onDetachFragmentAccessibility(@Suppress("UNUSED_PARAMETER") v: View) {
        val f = target as AccessibleLayout
        f.callback?.let { cb ->
            f.accessibilityManager?.apply {
                // Builds a listener around the same callback and removes it from the manager.
                TouchExplorationListener(cb).apply {
                    removeTouchExplorationStateChangeListener(this)
                }
            }
        }
    }


    private fun onDetachReleaseHolders(@Suppress("UNUSED_PARAMETER") v: View) {
        (target as ViewParentHolder).run {
            val p = parent
            // Released only when no ancestor is tagged as holding its children.
            val viewHeld = parentsOf(ParentSelector, p)
                .any { item -> item is View && (item.getTag(2131296524) as? Boolean ?: false) }
            // A missing or non-Boolean tag counts as false, so with no tagged ancestor the holder
            // is released.
            if (!viewHeld) release()
        }
    }

    /**
     * Only modes 0 and 3 do work on attach; modes 1, 2 and 4 and any other value do nothing.
     */
    override fun onViewAttachedToWindow(v: View) = when(mode){
        0 -> onAttachFragmentAccessibility(v)
        1 -> onAttachLayoutListener(v)
        2 -> onAttachObserverListener(v)
        3 -> onAttachAccessibilityObservers(v)
        4 -> onAttachRegisterDetector(v)
        else -> onAttachCallback(v)
    }

    // Nothing to do on attach for this mode.
    private fun onAttachCallback(@Suppress("UNUSED_PARAMETER") v: View) {
    }

    /**
     * Any mode outside 0 to 4 falls to the Callback handler, so such a target must implement
     * Callback<View>.
     */
    override fun onViewDetachedFromWindow(v: View) = when(mode){
        0 -> onDetachFragmentAccessibility(v)
        1 -> onDetachStopLayoutListener(v)
        2 -> onDetachObserverListener(v)
        3 -> onDetachAccessibilityObservers(v)
        4 -> onDetachReleaseHolders(v)
        else -> onAttachStopAsyncView(v)
    }
}
