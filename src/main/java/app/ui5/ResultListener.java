package app.ui5;

/**
 * Callback interface for receiving results.
 */
public interface ResultListener {

    /** Receives a {@link Cc.h_2}. */
    void onResult(Cc.h_2 result);
}
