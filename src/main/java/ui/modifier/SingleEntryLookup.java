/*
 * A lookup holding one entry, matched by reference identity of its key.
 */
package ui.modifier;

import modifierlocal.ModifierLocalLookup;

import app.codec2.PreconditionUtils;

public final class SingleEntryLookup extends ModifierLocalLookup {
    public FlightEvent entry;

    @Override
    public boolean contains(ContactDetailBlock key) {
        // == means an equal but distinct key instance is not found, and a null entry throws
        // NullPointerException.
        return key == this.entry.getKey();
    }

    @Override
    public Object get(ContactDetailBlock key) {
        if (key == this.entry.getKey()) {
            return this.entry.getValue();
        }
        // Any key other than the entry's key fails here.
        PreconditionUtils.failIllegalState("Check failed.");
        throw null;
    }
}
