/*
 * Captures the arguments of one of three composable calls and replays it as a Function2 of a
 * Composer and an int. Kind 0 replays WaypointRow, kind 1 replays CheckScreen, and any other kind
 * replays BoxWithContent. The first constructor always sets kind 0. The general constructor takes
 * kind from its caller, so the casts in invoke must match what that caller stored.
 */
package app.setup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.data.models.Waypoint;
import app.settings.CheckComposables;
import app.ui5.BoxWrappersKt;
import app.ui5.JourneyScreensKt;

import com.belvitra.setup.check.CheckViewModel;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeScreenWrapper implements Function2 {
    public final int kind;
    public final int changedBits;
    public final int flags;
    public final Function onClick;
    public final Object owner;
    public final Object target;

    public ComposeScreenWrapper(Nc.o_2 owner, int changedBits, Waypoint waypoint, Function1 onClick, int flags) {
        this.kind = 0;
        this.owner = owner;
        this.changedBits = changedBits;
        this.target = waypoint;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // In kind 0 the roles of the two ints swap: flags is the change mask run through
                // updateChangedFlags, and changedBits is passed to WaypointRow as an ordinary
                // argument.
                int i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                JourneyScreensKt.WaypointRow((Nc.o_2) this.owner, this.changedBits, (Waypoint) this.target, (Function1) this.onClick, composer, i);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Kinds 1 and 2 use changedBits as the mask and pass flags unchanged as the last
                // argument; onClick holds a Function1 here but a K0.c_2 in the default branch.
                int i2 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                Function1 function1 = (Function1) this.onClick;
                int i3 = this.flags;
                ((CheckComposables) this.owner).CheckScreen((CheckViewModel) this.target, function1, composer2, i2, i3);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int i4 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                K0.c_2 content = (K0.c_2) this.onClick;
                int i5 = this.flags;
                BoxWrappersKt.BoxWithContent((O0.r_2) this.owner, (V0.t_2) this.target, content, composer3, i4, i5);
                return Unit.INSTANCE;
        }
    }

    public ComposeScreenWrapper(Object owner, Object target, Function function, int changedBits, int flags, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.onClick = function;
        this.changedBits = changedBits;
        this.flags = flags;
    }
}
