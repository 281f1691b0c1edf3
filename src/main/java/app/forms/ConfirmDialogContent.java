/*
 * Holds the arguments of one LabeledButton.LabeledButtonContent call so the call can run later as
 * a two-argument function. The constructor captures the text, both callbacks and the two int flag
 * words. invoke takes a Composer as its first argument and makes the call again with that composer
 * and a freshly computed changed word.
 */
package app.forms;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import app.ui5.LabeledButton;
import recomposer.internal.ComposerUtils;

public final class ConfirmDialogContent implements Function2 {
    // Selects which composable is recomposed.
    public final int variant;
    public final int $changed;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final String text;
    public final int $default;

    public ConfirmDialogContent(String text, Function0 onConfirm, Function0 onDismiss, int changed, int i2, int variant) {
        this.variant = variant;
        this.text = text;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        $changed = changed;
        $default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 of $changed is forced on before the value goes through updateChangedFlags, so a
        // stored 4 is passed in as 5. The field itself is never altered, so every invoke starts
        // from the same stored word.
        int changed = ComposerUtils.updateChangedFlags(this.$changed | 1);
        Function0 function0 = this.onDismiss;
        int i2 = this.$default;
        // The 0 case and every other variant make the identical call with the same arguments.
        switch (variant) {
            case 0:
                LabeledButton.LabeledButtonContent(this.text, this.onConfirm, function0, composer, changed, i2);
                return Unit.INSTANCE;
            default:
                LabeledButton.LabeledButtonContent(this.text, this.onConfirm, function0, composer, changed, i2);
                return Unit.INSTANCE;
        }
    }
}
