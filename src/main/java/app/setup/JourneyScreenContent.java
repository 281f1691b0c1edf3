/*
 * Replays one of two composable calls as a Function2 of a Composer and an int. Kind 0 calls
 * JourneySetupScreen with a JourneyViewModel and a Function0. Any other kind calls PdfPage with an
 * mc.a_2 and a PdfRenderer. The two Object fields carry different types per kind and are cast back
 * in invoke.
 */
package app.setup;

import android.graphics.pdf.PdfRenderer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.android.AndroidContextKt;
import app.ui5.JourneyScreensKt;

import com.belvitra.setup.JourneyViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class JourneyScreenContent implements Function2 {
    public final int kind;
    public final Object viewModel;
    public final Object renderer;
    public final int flags;
    public final int changedBits;

    public JourneyScreenContent(int flags, int changedBits, int kind, Object viewModel, Object renderer) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.renderer = renderer;
        this.flags = flags;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Integer changed = (Integer) obj2;
        switch (kind) {
            case 0:
                changed.getClass();
                // The two ints swap roles by kind. Here flags is the mask run through
                // updateChangedFlags and changedBits is the last argument. The default branch
                // masks changedBits instead and passes flags as the third argument.
                int i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                JourneyScreensKt.JourneySetupScreen((JourneyViewModel) this.viewModel, (Function0) this.renderer, composer, i, this.changedBits);
                return Unit.INSTANCE;
            default:
                changed.intValue();
                int i2 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                AndroidContextKt.PdfPage((mc.a_2) this.viewModel, (PdfRenderer) this.renderer, this.flags, composer, i2);
                return Unit.INSTANCE;
        }
    }
}
