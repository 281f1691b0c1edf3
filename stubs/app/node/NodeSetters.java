// Stand-in for the decompiled name of Compose UI's ComposeUiNode companion (app.node.NodeSetters):
// nodeFactory = Constructor, setMeasurePolicy, setLocalMap = SetResolvedCompositionLocals,
// setKeyHash = SetCompositeKeyHash, setModifier. Java, as ComposeUiNode is internal to Kotlin callers.
package app.node;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NodeSetters {
    private static final androidx.compose.ui.node.ComposeUiNode.Companion node = androidx.compose.ui.node.ComposeUiNode.Companion;

    public static final Function0 nodeFactory = node.getConstructor();
    public static final Function2 setMeasurePolicy = node.getSetMeasurePolicy();
    public static final Function2 setLocalMap = node.getSetResolvedCompositionLocals();
    public static final Function2 setKeyHash = node.getSetCompositeKeyHash();
    public static final Function2 setModifier = node.getSetModifier();

    private NodeSetters() {
    }
}
