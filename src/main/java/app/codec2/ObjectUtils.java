/*
 * Null-tolerant equality, where two nulls are equal, and a null check that throws
 * IllegalArgumentException with the caller's message.
 */
package app.codec2;

public abstract class ObjectUtils {
    public static boolean equal(Object obj, Object other) {
        return obj == other || (obj != null && obj.equals(other));
    }

    public static void requireNonNull(Object obj, String message) {
        if (obj == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
