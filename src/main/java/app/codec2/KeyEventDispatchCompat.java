/*
 * Sends a key event through an Activity, a Dialog or another window callback, and keeps per-view
 * tracking state for keys that earlier went unhandled. On SDK 28 and up, dispatchKeyEvent hands
 * the event straight to the component. Below SDK 28 it rebuilds the dispatch chain by hand, using
 * reflection lookups whose results are cached in the four static fields and reused after the first
 * attempt. dispatchPendingKey stores an UnhandledKeyTracker in a view tag and reports whether the
 * event's key code has a stored target.
 */
package app.codec2;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import app.viewcompat.KeyDispatchComponent;
import app.viewcompat.UnhandledKeyTracker;
import app.viewcompat.ViewHelper;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.WeakHashMap;

public abstract class KeyEventDispatchCompat {
    /**
     * Method found on the action bar's class by the first lookup; it stays null when that lookup
     * failed or has not run yet.
     */
    public static Method onMenuKeyEventMethod;
    /**
     * Dialog's private mOnKeyListener field, made accessible, or null when the field was not
     * found.
     */
    public static Field onKeyListenerField;
    /**
     * Both flags are set after the first lookup attempt, whether it succeeded or not, so a missing
     * member is not searched for again.
     */
    public static boolean keyListenerLookupDone;
    public static boolean menuKeyLookupDone;

    /**
     * Returns true when some stage consumed the event; view is only used for callbacks that are
     * neither an Activity nor a Dialog.
     */
    public static boolean dispatchKeyEvent(KeyDispatchComponent component, View view, Window.Callback callback, KeyEvent keyEvent) {
        if (component == null) {
            return false;
        }
        // From SDK 28 on, the component's own super dispatch is used as is, and every manual step
        // below is skipped.
        if (Build.VERSION.SDK_INT >= 28) {
            return component.superDispatchKeyEvent(keyEvent);
        }
        // Activity path: user interaction is reported first. The event then goes to the action
        // bar, the window, the decor view's unhandled-key dispatch and finally KeyEvent.dispatch
        // with the activity as receiver. Each stage runs only if the one before did not consume
        // the event.
        if (callback instanceof Activity) {
            Activity activity = (Activity) callback;
            activity.onUserInteraction();
            Window window = activity.getWindow();
            if (window.hasFeature(8)) {
                ActionBar actionBar = activity.getActionBar();
                // Only key code 82 is offered to the action bar, and only when the window has
                // feature 8 and an action bar exists.
                if (keyEvent.getKeyCode() == 82 && actionBar != null) {
                    if (!menuKeyLookupDone) {
                        try {
                            onMenuKeyEventMethod = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                        } catch (NoSuchMethodException unused) {
                        }
                        // Set outside the try block so that a NoSuchMethodException also ends the
                        // search for good.
                        menuKeyLookupDone = true;
                    }
                    Method method = onMenuKeyEventMethod;
                    boolean handled = false;
                    if (method != null) {
                        try {
                            Object invoke = method.invoke(actionBar, keyEvent);
                            // A null result or a reflection exception leaves handled false, so the
                            // event falls through to the window.
                            if (invoke != null) {
                                handled = ((Boolean) invoke).booleanValue();
                            }
                        } catch (IllegalAccessException | InvocationTargetException unused2) {
                        }
                    }
                    if (handled) {
                        return true;
                    }
                }
            }
            if (!window.superDispatchKeyEvent(keyEvent)) {
                View decorView = window.getDecorView();
                if (!ViewHelper.dispatchUnhandledKeyEvent(decorView, keyEvent)) {
                    // The decor view's dispatcher state is passed when a decor view exists;
                    // otherwise null is passed.
                    return keyEvent.dispatch(activity, decorView != null ? decorView.getKeyDispatcherState() : null, activity);
                }
            }
            // Reached when the window or the unhandled-key dispatch consumed the event.
            return true;
        }
        // Dialog path: the dialog's own key listener, read by reflection, gets the event first.
        // The rest follows the Activity path, without the action bar step.
        if (callback instanceof Dialog) {
            Dialog dialog = (Dialog) callback;
            if (!keyListenerLookupDone) {
                try {
                    Field declaredField = Dialog.class.getDeclaredField("mOnKeyListener");
                    onKeyListenerField = declaredField;
                    // setAccessible is needed because the field is private to Dialog.
                    declaredField.setAccessible(true);
                } catch (NoSuchFieldException unused3) {
                }
                keyListenerLookupDone = true;
            }
            Field field = onKeyListenerField;
            DialogInterface.OnKeyListener onKeyListener = null;
            if (field != null) {
                try {
                    onKeyListener = (DialogInterface.OnKeyListener) field.get(dialog);
                } catch (IllegalAccessException unused4) {
                }
            }
            // A listener that returns true ends dispatch with true; a missing listener, or one
            // that returns false, passes the event on to the window.
            if (onKeyListener == null || !onKeyListener.onKey(dialog, keyEvent.getKeyCode(), keyEvent)) {
                Window window = dialog.getWindow();
                if (!window.superDispatchKeyEvent(keyEvent)) {
                    View decorView = window.getDecorView();
                    if (!ViewHelper.dispatchUnhandledKeyEvent(decorView, keyEvent)) {
                        return keyEvent.dispatch(dialog, decorView != null ? decorView.getKeyDispatcherState() : null, dialog);
                    }
                }
            }
            return true;
        }
        // Any other callback: the given view's unhandled-key dispatch runs first, then the
        // component. A null view goes straight to the component.
        return (view != null && ViewHelper.dispatchUnhandledKeyEvent(view, keyEvent)) || component.superDispatchKeyEvent(keyEvent);
    }

    /**
     * Returns true only below SDK 28, when the event is new and the view's tracker holds an entry
     * for its key code. Calling again with the same KeyEvent object returns false.
     */
    public static boolean dispatchPendingKey(View view, KeyEvent keyEvent) {
        // Static reads make sure the helper classes are initialized.
        WeakHashMap weakHashMap = ViewHelper.animatorMap;
        if (Build.VERSION.SDK_INT >= 28) {
            return false;
        }
        ArrayList arrayList = UnhandledKeyTracker.listenerViews;
        // The tracker is kept in view tag 2131296791 and is created, with all fields null, on
        // first use.
        UnhandledKeyTracker tracker = (UnhandledKeyTracker) view.getTag(2131296791);
        if (tracker == null) {
            tracker = new UnhandledKeyTracker();
            tracker.trackedViews = null;
            tracker.capturedKeys = null;
            tracker.lastEvent = null;
            view.setTag(2131296791, tracker);
        }
        Reference reference = tracker.lastEvent;
        // The weak reference turns a repeat call with the identical KeyEvent object into a no-op.
        // Any other event replaces it, and the tracker does not keep the event alive.
        if (reference == null || reference.get() != keyEvent) {
            tracker.lastEvent = new WeakReference(keyEvent);
            if (tracker.capturedKeys == null) {
                tracker.capturedKeys = new SparseArray();
            }
            SparseArray sparseArray = tracker.capturedKeys;
            WeakReference target = null;
            // For action 1 the entry is removed as it is read, so later events with that key code
            // find nothing. Other actions read the entry and leave it in place.
            if (keyEvent.getAction() == 1) {
                int indexOfKey = sparseArray.indexOfKey(keyEvent.getKeyCode());
                if (indexOfKey >= 0) {
                    target = (WeakReference) sparseArray.valueAt(indexOfKey);
                    sparseArray.removeAt(indexOfKey);
                }
            }
            if (target == null) {
                target = (WeakReference) sparseArray.get(keyEvent.getKeyCode());
            }
            // Any stored entry makes the method return true, even when the referenced view has
            // been collected or is not attached.
            if (target != null) {
                View targetView = (View) target.get();
                if (targetView != null && targetView.isAttachedToWindow()) {
                    ArrayList tag = (ArrayList) targetView.getTag(2131296792);
                    if (tag != null) {
                        int last = tag.size() - 1;
                        if (last >= 0) {
                            tag.get(last).getClass();
                            throw new ClassCastException();
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }
}
