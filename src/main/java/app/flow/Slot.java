/*
 * Base type for entries that carry a fixed integer index.
 */
package app.flow;

public abstract class Slot {

    public final int index;

    public Slot(int index) {
        this.index = index;
    }
}
