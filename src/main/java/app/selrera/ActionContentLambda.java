/*
 * Composable callback that renders one setup step for a ButtonState: kind 0 calls
 * SetupScreenKt.ScanStep, kind 1 calls ConnectStep, and any other kind calls TestStep. Every
 * branch passes the same owner and composer, derives its flags the same way, and returns Unit.
 */
package app.selrera;

import app.setup.SetupScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import recomposer.internal.Composer;
import recomposer.internal.ComposerUtils;

public final class ActionContentLambda implements Function2 {
    public final int kind;
    public final ButtonState owner;
    public final int flags;

    public ActionContentLambda(ButtonState state, int flags, int kind) {
        this.kind = kind;
        this.owner = state;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0: {
                // Bit 0 is forced on before updateChangedFlags, e.g. flags 4 becomes 5 and flags 5
                // stays 5.
                int combined = this.flags | 1;
                int dirty = ComposerUtils.updateChangedFlags(combined);
                SetupScreenKt.ScanStep(this.owner, composer, dirty);
                return Unit.INSTANCE;
            }
            case 1: {
                int combined = this.flags | 1;
                int dirty = ComposerUtils.updateChangedFlags(combined);
                SetupScreenKt.ConnectStep(this.owner, composer, dirty);
                return Unit.INSTANCE;
            }
            default: {
                int combined = this.flags | 1;
                int dirty = ComposerUtils.updateChangedFlags(combined);
                SetupScreenKt.TestStep(this.owner, composer, dirty);
                return Unit.INSTANCE;
            }
        }
    }
}
