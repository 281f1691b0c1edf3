// Stand-in for the obfuscated material3 ColorSchemeKt holder (R8 name y0.q0_2):
// a = LocalColorScheme (internal in Kotlin, reached from Java).
package y0;

import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class q0_2 {
    public static final ProvidableCompositionLocal a = ColorSchemeKt.getLocalColorScheme();

    private q0_2() {
    }
}
