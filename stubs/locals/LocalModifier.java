// Stand-in for the decompiled name of Compose UI's LocalDensity holder (locals.LocalModifier):
// LOCAL_DENSITY = LocalDensity.
package locals;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;

public final class LocalModifier {
    public static final ProvidableCompositionLocal<Density> LOCAL_DENSITY = CompositionLocalsKt.getLocalDensity();

    private LocalModifier() {
    }
}
