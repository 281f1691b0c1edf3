package app.ui5;

/**
 * Supplies a Cc.h_2 on demand, where ResultListener receives one.
 */
public interface ResultProvider {

    /** Returns a {@link Cc.h_2}. */
    Cc.h_2 getResult();
}
