/*
 * Slot with index -1, shared through EMPTY to mark an empty position.
 */
package app.flow;

public final class EmptySlot extends Slot {

    public static final EmptySlot EMPTY = new EmptySlot(-1);

    public EmptySlot(int index) {
        super(index);
    }
}
