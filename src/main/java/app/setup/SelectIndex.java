/*
 * Event that carries one integer index. Two instances are equal only when their indexes match, so
 * they compare and hash by value.
 */
package app.setup;

import com.google.android.gms.internal.play_billing.a0_2;

public final class SelectIndex implements ScreenEvent {
    public final int index;

    public SelectIndex(int index) {
        this.index = index;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SelectIndex)) {
            return false;
        }
        SelectIndex selectIndex = (SelectIndex) other;
        return this.index == selectIndex.index;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.index);
    }

    @Override
    public final String toString() {
        // The text starts with "Select(index=" rather than the class name. a0_2.f receives the
        // builder, the index and the closing parenthesis.
        StringBuilder builder = new StringBuilder("Select(index=");
        return a0_2.f(builder, this.index, ')');
    }
}
