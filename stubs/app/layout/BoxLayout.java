// Stand-in for the decompiled name of foundation-layout's Box measure policy (app.layout.BoxLayout):
// measurePolicy(alignment, propagateMinConstraints) = maybeCachedBoxMeasurePolicy (internal to
// Kotlin callers, so reached from Java).
package app.layout;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class BoxLayout {
    private BoxLayout() {
    }

    public static MeasurePolicy measurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }
}
