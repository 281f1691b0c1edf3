// Stand-in for the decompiled name of Compose UI's modifier materializer (ui.ModifierMaterializer):
// materialize(composer, modifier) = materializeModifier (composed modifiers resolved for a node).
package ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

public final class ModifierMaterializer {
    private ModifierMaterializer() {
    }

    public static Modifier materialize(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
