/*
 * Static helper that reports whether two ints are equal, compared with primitive ==.
 */
package app.codec2;

public abstract class IntCompare {
    public static final boolean areIntsEqual(int first, int second) {
        return first == second;
    }
}
