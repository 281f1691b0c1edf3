// Stand-in for the decompiled name of material3's LocalColorScheme holder (widgets.LocalColorScheme):
// local = LocalColorScheme (internal in Kotlin, reached from Java).
package widgets;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class LocalColorScheme {
    public static final ProvidableCompositionLocal<ColorScheme> local = ColorSchemeKt.getLocalColorScheme();

    private LocalColorScheme() {
    }
}
