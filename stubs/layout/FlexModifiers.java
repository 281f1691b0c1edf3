// Stand-in for the decompiled name of a Column weight helper (layout.FlexModifiers):
// grow(modifier) = Modifier.weight(1f) in a Column (ColumnScopeInstance is internal to Kotlin
// callers, so reached from Java).
package layout;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.ui.Modifier;

public final class FlexModifiers {
    private FlexModifiers() {
    }

    public static Modifier grow(Modifier modifier) {
        return ColumnScopeInstance.INSTANCE.weight(modifier, 1.0f, true);
    }
}
