/*
 * Static helpers that never return. failIllegalArgument throws IllegalArgumentException, and the
 * other two throw IllegalStateException, each carrying the given message.
 */
package app.codec2;

public abstract class PreconditionUtils {
    public static final void failIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static final void failIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static final void failWithMessage(String message) {
        throw new IllegalStateException(message);
    }
}
