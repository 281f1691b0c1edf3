// Stand-in for the decompiled name of Compose UI's ComposeUiNode companion (app.layout.ComposeUiNode):
// factory = Constructor, setMeasurePolicy, setLocals = SetResolvedCompositionLocals, setKeyHash =
// SetCompositeKeyHash, setModifier. Java, as ComposeUiNode is internal to Kotlin callers.
package app.layout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeUiNode {
    private static final androidx.compose.ui.node.ComposeUiNode.Companion node = androidx.compose.ui.node.ComposeUiNode.Companion;

    public static final Function0 factory = node.getConstructor();
    public static final Function2 setMeasurePolicy = node.getSetMeasurePolicy();
    public static final Function2 setLocals = node.getSetResolvedCompositionLocals();
    public static final Function2 setKeyHash = node.getSetCompositeKeyHash();
    public static final Function2 setModifier = node.getSetModifier();

    private ComposeUiNode() {
    }
}
