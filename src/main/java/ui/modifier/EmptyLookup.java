/*
 * A lookup that holds no keys: contains always returns false and get always throws, so callers
 * must check contains first.
 */
package ui.modifier;

import modifierlocal.ModifierLocalLookup;

public final class EmptyLookup extends ModifierLocalLookup {

    public static final EmptyLookup instance = new EmptyLookup();

    @Override
    public boolean contains(ContactDetailBlock key) {
        return false;
    }

    @Override
    public Object get(ContactDetailBlock key) {
        throw new IllegalStateException("");
    }
}
