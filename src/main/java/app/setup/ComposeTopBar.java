/*
 * Draws one of three pieces of top-bar content from a JourneyStateHolder inside a composable
 * lambda, chosen by kind. Kind 0 draws the stop label of the holder's journey as text. Kind 1
 * draws a fixed drawable with that stop label. Any other kind draws the transport icon and label
 * for the travel mode held in the holder's duration state. Each branch skips drawing when the
 * composer allows it, then returns Unit.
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

public final class ComposeTopBar implements Function2 {
    public final int kind;
    public final JourneyStateHolder viewModel;

    public ComposeTopBar(JourneyStateHolder viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Draws unless the composer may skip this group.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    k4_2.b(JourneyScreensKt.stopLabel(this.viewModel.journey, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    // The drawable id is a constant, so only the label depends on the holder.
                    H1_2.a(IconResource.painterResource(2131230893, composer2), JourneyScreensKt.stopLabel(this.viewModel.journey, composer2), null, 0L, composer2, 0, 12);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.getSkipping()) {
                    JourneyStateHolder holder = this.viewModel;
                    // duration is read twice through getValue, once for the icon and once for the
                    // label, and each value is cast to TravelMode.
                    H1_2.a(IconResource.painterResource(JourneyScreensKt.transportIconRes((TravelMode) holder.duration.getValue(), composer3), composer3), JourneyScreensKt.transportLabel((TravelMode) holder.duration.getValue(), composer3), null, 0L, composer3, 0, 12);
                    break;
                } else {
                    composer3.skipToGroupEnd();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
