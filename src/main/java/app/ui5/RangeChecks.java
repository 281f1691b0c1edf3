package app.ui5;

import android.content.Context;
import android.content.SharedPreferences;

/** Index and range checks, and access to the Firebase messaging preferences. */
public abstract class RangeChecks {

    /**
     * Checks that [index] is in the range 0 until [size].
     * @throws IndexOutOfBoundsException if the [index] is outside that range.
     */
    public static final void checkIndex(int index, int size) {
        // For example, size 3 accepts 0, 1 and 2, and an empty size of 0 accepts no index at all.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(m4.g_2.l("index: ", index, size, ", size: "));
        }
    }

    /**
     * Checks that [index] is a valid position for modifying by index.
     * @throws IndexOutOfBoundsException if the [index] is not in the `0..size` range.
     */
    public static final void checkPositionIndex(int index, int size) {
        // Unlike checkIndex, index equal to size passes, which allows a position just past the
        // last element.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(m4.g_2.l("index: ", index, size, ", size: "));
        }
    }

    /**
     * Checks if the [fromIndex] and [toIndex] are valid for the given size, and throws an [IndexOutOfBoundsException] or an [IllegalArgumentException] if they aren't.
     * @param size the size of the collection.
     * @throws IndexOutOfBoundsException if [fromIndex] or [toIndex] is out of the collection bounds.
     * @throws IllegalArgumentException if [fromIndex] is greater than [toIndex].
     */
    public static final void checkRangeBounds(int fromIndex, int toIndex, int size) {
        // Bounds are checked before order, so fromIndex 5, toIndex 2, size 3 reports out of
        // bounds, not the ordering error.
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException(
                    B7.o0_2.p("fromIndex: ", fromIndex, ", toIndex: ", toIndex, ", size: ").append(size).toString());
        }
        // Equal indices pass and describe an empty range.
        if (fromIndex > toIndex)
            throw new IllegalArgumentException(m4.g_2.l("fromIndex: ", fromIndex, toIndex, " > toIndex: "));
    }

    /** Returns the "com.google.firebase.messaging" preferences, from the application context where there is one. */
    public static SharedPreferences getMessagingPrefs(Context context) {
        // Falls back to the given context when it has no application context.
        Context applicationContext = context.getApplicationContext();
        return (applicationContext != null ? applicationContext : context)
                .getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }
}
