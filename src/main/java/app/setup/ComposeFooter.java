/*
 * Draws one piece of content for a TravelMode inside a composable lambda. Kind 0 shows the mode's
 * transport label as text through k4_2.b. Any other kind shows the mode's transport icon and
 * passes the same label as the second argument to H1_2.a. Both branches share the skip check, so a
 * skipped group draws nothing and still returns Unit.
 */
package app.setup;

import androidx.compose.runtime.Composer;

import app.data.models.TravelMode;
import app.ui5.IconResource;
import app.ui5.JourneyScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import y0.H1_2;
import y0.k4_2;

public final class ComposeFooter implements Function2 {
    public final int kind;
    public final TravelMode state;

    public ComposeFooter(TravelMode travelMode, int kind) {
        this.kind = kind;
        this.state = travelMode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Draws unless the composer may skip this group.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Every argument after the label is a literal, so only the label changes with
                    // the travel mode.
                    k4_2.b(JourneyScreensKt.transportLabel(this.state, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    TravelMode travelMode = this.state;
                    H1_2.a(IconResource.painterResource(JourneyScreensKt.transportIconRes(travelMode, composer2), composer2), JourneyScreensKt.transportLabel(travelMode, composer2), null, 0L, composer2, 0, 12);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
