/*
 * A single-method interface that reads the value bound to a ContactDetailBlock key.
 */
package ui.modifier;

public interface ModifierLocalSource {
    Object getModifierLocal(ContactDetailBlock key);
}
