/*
 * The default modifier-local read for reader nodes. It walks upward through the node chains of the
 * enclosing layout nodes and returns the value from the nearest ancestor whose lookup holds the
 * key. It falls back to the key's default factory when no ancestor holds it. getLookup defaults to
 * EmptyLookup, so a reader provides nothing unless it overrides that method.
 */
package ui.modifier;

import modifierlocal.ModifierLocalLookup;

import modifiers.BaseNode;

import collection.NodeVector;

import app.layout.ComposeNodeUtils;
import app.layout.DelegatingNode;
import app.layout.LayoutNode;
import app.layout.MeasurePolicy;
import app.layout.NodeWrapper;

import app.codec2.PreconditionUtils;

import kotlin.jvm.functions.Function0;

public interface ModifierLocalReader extends ModifierLocalSource, MeasurePolicy {
    // Searches the ancestors for a provider of the key, falling back to the key's default factory.
    @Override
    default public Object getModifierLocal(ContactDetailBlock key) {
        BaseNode node = (BaseNode) this;
        BaseNode start = node.node;
        // Reading requires an attached node.
        if (!start.isAttached) {
            PreconditionUtils.failRequirement("ModifierLocal accessed from an unattached node");
            throw null;
        }
        if (!start.isAttached) {
            throw new IllegalStateException("visitAncestors called on an unattached node");
        }
        // The search starts at the parent, so the reader's own lookup is never consulted.
        BaseNode parent = start.parent;
        LayoutNode layoutNode = ComposeNodeUtils.requireLayoutNode(this);
        while (layoutNode != null) {
            // Layout nodes whose chain head lacks bit 32 in aggregateKinds contain no
            // modifier-local node, so their chain is skipped.
            if ((layoutNode.nodes.head.aggregateKinds & 32) != 0) {
                for (; parent != null; parent = parent.parent) {
                    if ((parent.kindSet & 32) != 0) {
                        BaseNode walk = parent;
                        NodeVector stack = null;
                        while (walk != null) {
                            if (walk instanceof ModifierLocalReader) {
                                ModifierLocalReader reader = (ModifierLocalReader)walk;
                                // The search moves outward, so the nearest provider wins over any
                                // provider farther up.
                                if (reader.getLookup().contains(key)) {
                                    return reader.getLookup().get(key);
                                }
                            } else if ((walk.kindSet & 32) != 0 && (walk instanceof DelegatingNode)) {
                                // Delegates fan out as in ModifierLocalManager.collectConsumers:
                                // one matching delegate is followed directly, and more than one
                                // are saved on stack.
                                BaseNode child = ((DelegatingNode) walk).delegate;
                                int count = 0;
                                for (; child != null; child = child.child) {
                                    if ((child.kindSet & 32) != 0) {
                                        count++;
                                        if (count == 1) {
                                            walk = child;
                                        } else {
                                            if (stack == null) {
                                                stack = new NodeVector(new BaseNode[16]);
                                            }
                                            if (walk != null) {
                                                stack.add(walk);
                                                walk = null;
                                            }
                                            stack.add(child);
                                        }
                                    }
                                }
                                if (count == 1) {
                                    continue;
                                }
                            }
                            walk = ComposeNodeUtils.pop(stack);
                        }
                    }
                }
            }
            // Moves to the parent layout node and restarts from the tail of its chain; the loop
            // ends at the root, where getParent returns null.
            layoutNode = layoutNode.getParent();
            parent = null;
            if (layoutNode != null) {
                NodeWrapper wrapper2 = layoutNode.nodes;
                if (wrapper2 != null) {
                    parent = wrapper2.tail;
                }
            }
        }
        // Reached only when no ancestor in any layout node holds the key; the factory runs on
        // every such miss, and its result is not stored here.
        return ((Function0) key.defaultFactory).invoke();
    }

    /**
     * Overriding this makes the node a provider, which both the ancestor search and
     * collectConsumers check.
     */
    public default ModifierLocalLookup getLookup() {
        return EmptyLookup.instance;
    }
}
