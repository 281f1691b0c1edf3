/*
 * Begins delayed transitions on a view group. beginDelayedTransition adds the root to
 * pendingTransitions and clones the given transition, or the default one when none is given. It
 * then pauses any transitions already running on that root, sets up the clone, and registers a
 * listener for attach-state and pre-draw callbacks. Running transitions are found in a per-thread
 * map that is held only weakly.
 */
package app.transition;

import collection.DataMap;

import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class TransitionManager {

    public static final AutoTransition defaultTransition = new AutoTransition();

    // The default transition plays its parts one after another
    static {
        // playTogether is cleared before the children are added. In TransitionSet.start a false
        // value chains the children in list order: Fade(2), then ChangeBounds, then Fade(1).
        defaultTransition.playTogether = false;
        defaultTransition.addTransition(new Fade(2));
        defaultTransition.addTransition(new ChangeBounds());
        defaultTransition.addTransition(new Fade(1));
    }

    /**
     * Each thread gets its own map. Because the map is held weakly, it can be collected once no
     * caller holds it.
     */
    public static final ThreadLocal<WeakReference<DataMap>> runningTransitions =
            new ThreadLocal<>();

    /**
     * beginDelayedTransition ignores any root that is already in this list.
     */
    public static final ArrayList<ViewGroup> pendingTransitions = new ArrayList<>();

    /**
     * Returns the current thread's map if it is still reachable. Otherwise it creates an empty
     * DataMap and stores a new weak reference to it. The caller's strong reference is what keeps
     * the returned map alive.
     */
    public static DataMap getRunningTransitions() {
        DataMap transitions;
        WeakReference<DataMap> runningTransitions =
                TransitionManager.runningTransitions.get();
        if (runningTransitions != null) {
            transitions = runningTransitions.get();
            if (transitions != null) {
                return transitions;
            }
        }
        transitions = new DataMap(0);
        TransitionManager.runningTransitions.set(
                new WeakReference<>(transitions));
        return transitions;
    }

    public static void beginDelayedTransition(final ViewGroup sceneRoot, Disposable transition) {

        // If the root is already pending, or has not been laid out yet, the call does nothing at
        // all, so a second call on the same root is ignored.
        if (!pendingTransitions.contains(sceneRoot) && sceneRoot.isLaidOut()) {
            pendingTransitions.add(sceneRoot);
            // A null argument falls back to the shared defaultTransition.
            if (transition == null) {
                transition = defaultTransition;
            }
            // Working on a clone leaves the passed or default transition unchanged for later
            // calls.
            final Disposable transitionClone = transition.clone();
            ArrayList<Disposable> runningTransitions =
                    (ArrayList<Disposable>) getRunningTransitions().get(sceneRoot);
            if (runningTransitions != null && runningTransitions.size() > 0) {
                for (Disposable t : runningTransitions) {
                    t.pause(sceneRoot);
                }
            }
            // This runs before the listener is registered, so the clone is prepared before any
            // pre-draw callback can reach it.
            transitionClone.setupStartEnd(sceneRoot, true);
            if (sceneRoot.getTag(2131296824) != null) {
                throw new ClassCastException();
            }
            sceneRoot.setTag(2131296824, null);
            // One listener object carries both the clone and the root, and it is registered for
            // attach-state changes and for pre-draw.
            TransitionAttachListener transitionListener = new TransitionAttachListener();
            transitionListener.transition = transitionClone;
            transitionListener.sceneRoot = sceneRoot;
            sceneRoot.addOnAttachStateChangeListener(transitionListener);
            sceneRoot.getViewTreeObserver().addOnPreDrawListener(transitionListener);
        }
    }
}
