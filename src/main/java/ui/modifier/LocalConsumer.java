/*
 * A modifier node that receives a ModifierLocalSource through consume.
 */
package ui.modifier;

import modifiers.ModifierNode;

public interface LocalConsumer extends ModifierNode {

    void consume(ModifierLocalSource modifierLocalSource);
}
