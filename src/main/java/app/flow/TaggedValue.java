/*
 * Slot that also carries an arbitrary value and an integer tag.
 */
package app.flow;

public final class TaggedValue extends Slot {

    public final Object value;
    public final int tag;
    public TaggedValue(Object value, int tag, int index) {
        super(index);
        this.value = value;
        this.tag = tag;
    }

}
