/*
 * A Function2 that re-renders a dialog with the values it captured, using the Composer given as
 * the first argument and ignoring the second. Index 0 calls ComposeDialogs.renderDialog and any
 * other index calls ToggleDialogs.renderToggleDialog. Both receive showDialog, the two callbacks
 * and the stored changed flags. Before the call those flags are ORed with 1 and passed through
 * ComposerUtils.updateChangedFlags.
 */
package app.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.codec2.ToggleDialogs;
import app.ui5.ComposeDialogs;

import recomposer.internal.Composer;
import recomposer.internal.ComposerUtils;

public final class ScreenContentFunction implements Function2 {
    public final int index;
    public final boolean showDialog;
    public final Function0 firstCallback;
    public final Function0 secondCallback;
    public final int changed;

    /**
     * The variant index is the last parameter, after the changed flags, and the field order
     * differs from the parameter order.
     */
    public ScreenContentFunction(boolean z, Function0 function0, Function0 function02, int i, int i2) {
        this.index = i2;
        this.showDialog = z;
        this.firstCallback = function0;
        this.secondCallback = function02;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                boolean z = this.showDialog;
                Function0 function0 = this.firstCallback;
                Function0 function02 = this.secondCallback;
                int i = this.changed;
                // Bit 0 is forced on first, so stored flags 4 become 5 before updateChangedFlags;
                // the render call gets the updated value, not the raw one.
                int changedFlags = ComposerUtils.updateChangedFlags(i | 1);
                ComposeDialogs.renderDialog(z, function0, function02, (Composer) obj, changedFlags);
                return Unit.INSTANCE;
            default:
                boolean z2 = this.showDialog;
                Function0 function03 = this.firstCallback;
                Function0 function04 = this.secondCallback;
                int i2 = this.changed;
                int changedFlags2 = ComposerUtils.updateChangedFlags(i2 | 1);
                ToggleDialogs.renderToggleDialog(z2, function03, function04, (Composer) obj, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
