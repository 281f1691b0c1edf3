/*
 * Finds the nodes below a given node that consume and have read a key, skipping the branch beneath
 * any node that provides that key. An instance also holds vectors of providers, reader keys,
 * layout nodes and pending keys for one compose view. It queues at most one dispatch callback on
 * that view while its scheduled flag is set.
 */
package ui.modifier;

import modifiers.BaseNode;

import collection.NodeVector;

import app.lambda.DispatchLambda;

import app.layout.ComposeNodeUtils;
import app.layout.DelegatingNode;
import app.layout.LayoutNode;
import app.layout.ModifierLocalNode;

import app.codec2.PreconditionUtils;

import java.util.HashSet;

import platform.AndroidComposeView;

public final class ModifierLocalManager {
    /**
     * The root must be attached. Matching nodes are added to consumers, and the HashSet drops
     * duplicates.
     */
    public static void collectConsumers(BaseNode node, ContactDetailBlock key, HashSet consumers) {
        BaseNode root = node.node;
        if (!root.isAttached) {
            PreconditionUtils.failIllegalState("visitSubtreeIf called on an unattached node");
            throw null;
        }
        NodeVector stack = new NodeVector(new BaseNode[16]);
        BaseNode firstChild = root.child;
        // With no direct child node, ComposeNodeUtils.addChildren seeds the stack from root
        // instead.
        if (firstChild == null) {
            ComposeNodeUtils.addChildren(stack, root);
        } else {
            stack.add(firstChild);
        }

        // Depth-first walk of the subtree; the branch below a node that provides the key is skipped.
        outer:
        while (stack.isNotEmpty()) {
            // Taking from the end makes the stack last-in first-out, which gives the depth-first
            // order.
            BaseNode current = (BaseNode) stack.removeAt(stack.size - 1);
            // Bit 32 in aggregateKinds marks a chain that holds some modifier-local node; chains
            // without it are not scanned, but their children are still pushed.
            if ((current.aggregateKinds & 32) != 0) {
                BaseNode chainNode = current;
                while (chainNode != null) {
                    // Within the chain, only nodes whose own kindSet has bit 32 are inspected.
                    if ((chainNode.kindSet & 32) != 0) {
                        NodeVector branches = null;
                        BaseNode walk = chainNode;
                        while (walk != null) {
                            if (walk instanceof ModifierLocalReader) {
                                ModifierLocalReader modifierLocalReader = (ModifierLocalReader) walk;
                                if (modifierLocalReader instanceof ModifierLocalNode) {
                                    ModifierLocalNode modifierLocalNode = (ModifierLocalNode) modifierLocalReader;
                                    // A node counts only if its element is a LocalConsumer and the
                                    // key is among the keys it has read.
                                    if (modifierLocalNode.element instanceof LocalConsumer &&
                                            modifierLocalNode.readKeys.contains(key)) {
                                        consumers.add(modifierLocalReader);
                                    }
                                }
                                // A provider of the key shadows everything below, so the outer
                                // loop continues without reaching addChildren and that subtree is
                                // never pushed.
                                if (modifierLocalReader.getLookup().contains(key)) {
                                    continue outer;
                                }
                            } else if ((walk.kindSet & 32) != 0 && (walk instanceof DelegatingNode)) {
                                int i = 0;
                                // The first matching delegate becomes the next walk target
                                // directly. A second match saves both the pending walk and that
                                // delegate on branches. For delegates A (bit 32), B (no bit) and C
                                // (bit 32): A becomes walk, then C pushes A and C and clears walk.
                                for (BaseNode delegate = ((DelegatingNode) walk).delegate; delegate != null; delegate = delegate.child) {
                                    if ((delegate.kindSet & 32) != 0) {
                                        i++;
                                        if (i == 1) {
                                            walk = delegate;
                                        } else {
                                            if (branches == null) {
                                                branches = new NodeVector(new BaseNode[16]);
                                            }
                                            if (walk != null) {
                                                branches.add(walk);
                                                walk = null;
                                            }
                                            branches.add(delegate);
                                        }
                                    }
                                }
                                // With exactly one match, the inner loop continues on that
                                // delegate without touching branches.
                                if (i == 1) {
                                    continue;
                                }
                            }
                            // Takes the next saved branch; the inner loop ends when this yields
                            // null.
                            walk = ComposeNodeUtils.pop(branches);
                        }
                    }
                    chainNode = chainNode.child;
                }
            }
            ComposeNodeUtils.addChildren(stack, current);
        }
    }
    
    public final AndroidComposeView owner;
    public final NodeVector providers;
    public final NodeVector readerKeys;
    public final NodeVector layoutNodes;
    public final NodeVector pendingKeys;
    /**
     * Set by the first scheduleDispatch; while it is true, later calls do nothing.
     */
    public boolean scheduled;

    public void scheduleDispatch() {
        if (!this.scheduled) {
            this.scheduled = true;
            DispatchLambda runnable = new DispatchLambda(this, 17);
            NodeVector queue = this.owner.pendingCallbacks;
            // The callback is added only if the owner's queue holds no equal runnable.
            if (!queue.contains(runnable)) {
                queue.add(runnable);
            }
        }
    }
    
    public ModifierLocalManager(AndroidComposeView androidComposeView) {
        this.owner = androidComposeView;
        // Each vector starts with a 16-slot array typed to its element.
        this.providers = new NodeVector(new ModifierLocalNode[16]);
        this.readerKeys = new NodeVector(new ContactDetailBlock[16]);
        this.layoutNodes = new NodeVector(new LayoutNode[16]);
        this.pendingKeys = new NodeVector(new ContactDetailBlock[16]);
    }
}
