/*
 * Stores the arguments of either JourneySummaryCard or SectionList and replays that call when
 * invoked as a Function2 with a Composer and an int. The first constructor sets kind 0 for the
 * journey card. The second sets kind 1, handled by the default branch, for the section list. Field
 * roles shift with kind. In kind 0, title is a String, extra is a Pair, and the three trailing
 * slots hold Function0 callbacks. In kind 1, title and extra hold an f0.U_2 and a SectionHeader,
 * and the three trailing slots hold Lists.
 */
package app.setup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.data.models.JourneySummary;
import app.lists.SectionHeader;
import app.lists.SectionListKt;
import app.ui5.JourneyScreensKt;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeCardWrapper implements Function2 {
    public final int kind;
    public final Object model;
    public final Object title;
    public final Object extra;
    public final Function0 onAction;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final int changedBits;

    public ComposeCardWrapper(JourneySummary model, String title, Pair extra, Function0 onAction, Function0 primary, Function0 secondary, Function0 tertiary, int changedBits) {
        this.kind = 0;
        this.model = model;
        this.title = title;
        this.extra = extra;
        this.onAction = onAction;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.changedBits = changedBits;
    }

    /**
     * Here onAction arrives after the three lists, and invoke passes it in that same position to
     * SectionList.
     */
    public ComposeCardWrapper(O0.r_2 model, f0.U_2 title, SectionHeader extra, List primary, List secondary, List tertiary, Function0 onAction, int changedBits) {
        this.kind = 1;
        this.model = model;
        this.title = title;
        this.extra = extra;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.onAction = onAction;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The second argument is only unboxed and ignored; only the stored mask, with bit
                // 0 set and run through updateChangedFlags, reaches the call.
                int i = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                JourneyScreensKt.JourneySummaryCard((JourneySummary) this.model, (String) this.title, (Pair) this.extra, this.onAction, (Function0) this.primary, (Function0) this.secondary, (Function0) this.tertiary, composer, i);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int i2 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                SectionListKt.SectionList((O0.r_2) this.model, (f0.U_2) this.title, (SectionHeader) this.extra, (List) this.primary, (List) this.secondary, (List) this.tertiary, this.onAction, composer2, i2);
                return Unit.INSTANCE;
        }
    }
}
