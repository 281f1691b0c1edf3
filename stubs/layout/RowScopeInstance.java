// Stand-in for the decompiled name of foundation-layout's RowScope instance (layout.RowScopeInstance):
// instance.weight(modifier, fill) = Modifier.weight(1f, fill) in a Row (RowScopeInstance is
// internal to Kotlin callers, so reached from Java).
package layout;

import androidx.compose.ui.Modifier;

public final class RowScopeInstance {
    public static final RowScopeInstance instance = new RowScopeInstance();

    private RowScopeInstance() {
    }

    public Modifier weight(Modifier modifier, boolean fill) {
        return androidx.compose.foundation.layout.RowScopeInstance.INSTANCE.weight(modifier, 1.0f, fill);
    }
}
