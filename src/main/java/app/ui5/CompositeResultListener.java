package app.ui5;

import android.content.Context;

import java.util.ArrayList;

/** A composite {@link ResultListener} that dispatches the same result to all listeners it holds. */
public final class CompositeResultListener implements ResultListener {

    /**
     * Public and mutable, so listeners added after construction also receive results.
     */
    public final ArrayList<ResultListener> listeners = new ArrayList<>();

    /** Creates the listener holding a single {@link app.ui5.Y7} for the given context. */
    public CompositeResultListener(Context context, app.ui5.S7_2 callingActivity) {
        listeners.add(new app.ui5.Y7(context, callingActivity));
    }

    @Override
    public final void onResult(Cc.h_2 result) {
        // Calls listeners in insertion order; an exception from one stops the loop, so later ones
        // miss the result.
        for (var listener : listeners) {
            listener.onResult(result);
        }
    }
}
