/*
 * Captures the arguments of one DigitCell call (a character, two booleans, a start time and an end
 * time) and replays it when invoked as a Function2 of a Composer and an int.
 */
package app.setup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui5.JourneyScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeCharWrapper implements Function2 {
    public final boolean enabled;
    public final long endTime;
    public final int flags;
    public final long startTime;
    public final char symbol;
    public final int changed;
    public final boolean visible;

    public ComposeCharWrapper(char symbol, boolean enabled, boolean visible, long startTime, long endTime, int changed, int flags) {
        this.symbol = symbol;
        this.enabled = enabled;
        this.visible = visible;
        this.startTime = startTime;
        this.endTime = endTime;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only changed gets bit 0 set and goes through updateChangedFlags; flags is passed through
        // untouched as the final argument, and the incoming int is ignored.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        JourneyScreensKt.DigitCell(this.symbol, this.enabled, this.visible, this.startTime, this.endTime, composer, i, this.flags);
        return Unit.INSTANCE;
    }
}
