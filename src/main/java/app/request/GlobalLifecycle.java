/*
 * Supplies one shared Lifecycle whose state is fixed at RESUMED, which RequestBuilder.build falls
 * back to when no LifecycleOwner is found. addObserver accepts only DefaultLifecycleObserver and
 * calls onCreate, onStart and onResume on it at once. It passes the shared FlightEvent as the
 * owner and keeps no reference to the observer. Because nothing is stored, removeObserver has
 * nothing to undo.
 */
package app.request;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

/** A lifecycle that is always resumed; added observers are moved straight to the resumed state. */
public final class GlobalLifecycle extends Lifecycle {
    public static final GlobalLifecycle instance = new GlobalLifecycle();
    /**
     * Passed as the owner argument to each callback; since the DefaultLifecycleObserver methods
     * take a LifecycleOwner, FlightEvent must be one.
     */
    public static final FlightEvent observer = new FlightEvent();

    @Override
    public final void addObserver(LifecycleObserver lifecycleObserver) {
        if (lifecycleObserver instanceof DefaultLifecycleObserver) {
            DefaultLifecycleObserver defaultLifecycleObserver = (DefaultLifecycleObserver) lifecycleObserver;
            FlightEvent flightEvent = observer;
            defaultLifecycleObserver.onCreate(flightEvent);
            defaultLifecycleObserver.onStart(flightEvent);
            defaultLifecycleObserver.onResume(flightEvent);
            return;
        }
        // A plain LifecycleObserver is rejected because the three callbacks can only be called
        // through the DefaultLifecycleObserver interface.
        throw new IllegalArgumentException(lifecycleObserver + " must implement androidx.lifecycle.DefaultLifecycleObserver.");
    }

    @Override
    public final Lifecycle.State getCurrentState() {
        return Lifecycle.State.RESUMED;
    }

    /**
     * addObserver stores no observers, so this does nothing for any argument.
     */
    @Override
    public final void removeObserver(LifecycleObserver lifecycleObserver) {
    }

    @Override
    public final String toString() {
        return "coil.request.GlobalLifecycle";
    }
}
