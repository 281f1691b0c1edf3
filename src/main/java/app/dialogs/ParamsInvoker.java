/*
 * Captures everything needed to call SetupScreens.Content again later, acting as a two-argument
 * function that receives a Composer and an Integer. Both id branches do the same work: they
 * rebuild the changed flags and forward the stored state and both callbacks together with the
 * supplied Composer.
 */
package app.dialogs;

import recomposer.internal.Composer;
import recomposer.internal.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ParamsInvoker implements Function2 {
    public final int classId;
    public final Function1 onDismiss;
    public final Function1 onSelect;
    public final SetupScreens owner;
    public final int changedFlags;
    public final ActivityState value;

    public ParamsInvoker(SetupScreens owner, ActivityState value, Function1 onSelect, Function1 onDismiss, int changedFlags, int classId) {
        this.classId = classId;
        this.owner = owner;
        this.value = value;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The two branches are identical, so classId does not change the outcome.
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                SetupScreens setupScreens = this.owner;
                ActivityState value = this.value;
                // The lowest bit is forced on before updateChangedFlags converts the captured
                // flags, so every call passes at least that bit to Content.
                int dirty = ComposerUtils.updateChangedFlags(this.changedFlags | 1);
                // The second argument is only unboxed and then dropped, so it must be a non-null
                // Integer or the cast fails before Content runs.
                setupScreens.Content(value, this.onSelect, this.onDismiss, composer, dirty);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) p0;
                ((Integer) p1).intValue();
                SetupScreens setupScreens2 = this.owner;
                ActivityState value2 = this.value;
                int dirty2 = ComposerUtils.updateChangedFlags(this.changedFlags | 1);
                setupScreens2.Content(value2, this.onSelect, this.onDismiss, composer2, dirty2);
                return Unit.INSTANCE;
        }
    }
}
