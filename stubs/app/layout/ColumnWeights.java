// Stand-in for the decompiled name of a Column weight helper (app.layout.ColumnWeights):
// fill(modifier) = Modifier.weight(1f) in a Column (ColumnScopeInstance is internal to Kotlin
// callers, so reached from Java).
package app.layout;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.ui.Modifier;

public final class ColumnWeights {
    private ColumnWeights() {
    }

    public static Modifier fill(Modifier modifier) {
        return ColumnScopeInstance.INSTANCE.weight(modifier, 1.0f, true);
    }
}
