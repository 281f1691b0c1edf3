// Stand-in for the decompiled name of material3's LocalTypography holder (widgets.LocalTypography):
// local = LocalTypography (internal in Kotlin, reached from Java).
package widgets;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class LocalTypography {
    public static final ProvidableCompositionLocal<Typography> local = TypographyKt.getLocalTypography();

    private LocalTypography() {
    }
}
