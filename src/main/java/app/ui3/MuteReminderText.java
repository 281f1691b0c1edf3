/*
 * Composable content with two variants picked by index; each takes a Composer and a changed-flags
 * Number and returns Unit. Index 0 shows a line of text through Text.render. When muted, that text
 * is a formatted resource string holding the activity name from the TermsConfig read via
 * LocalConfig.terms; otherwise it is a plain resource string. Any other index shows a button label
 * through TextButtonKt.renderText: a fixed unmute question when muted, otherwise a resource
 * string.
 */
package app.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.model.LocalConfig;
import app.model.TermsConfig;
import app.ui5.StringResources;

import recomposer.internal.Composer;

import ui.button.TextButtonKt;

import ui.text.Text;

public final class MuteReminderText implements Function2 {
    public final int index;
    public final boolean muted;

    public MuteReminderText(int i, boolean z) {
        this.index = i;
        this.muted = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                Composer composer = (Composer) obj;
                // Example: flags 6 give 6 & 3 = 2, so a skipping composer jumps to the end of the
                // group and emits nothing; flags 3 give 3 and always render.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String str;
                    if (this.muted) {
                        // Each startReplaceGroup is matched by an end(false), inner group first,
                        // so the composer's group nesting stays balanced on both branches.
                        composer.startReplaceGroup(2033874709);
                        composer.startReplaceGroup(585337536);
                        TermsConfig termsConfig = (TermsConfig) composer.consume(LocalConfig.terms);
                        composer.end(false);
                        str = StringResources.formatString(2131820802, new Object[]{termsConfig.activity.name}, composer);
                        composer.end(false);
                    } else {
                        str = com.google.android.gms.internal.play_billing.a0_2.e(2033880526, 2131820805, composer, composer, false);
                    }
                    Text.render(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // Opened before the branch and closed after it, so both label choices are
                    // recorded inside the same group.
                    composer2.startReplaceGroup(1531517019);
                    String text;
                    if (this.muted) {
                        text = "Unmute countdown reminders?";
                    } else {
                        text = StringResources.getString(2131821190, composer2);
                    }
                    composer2.end(false);
                    TextButtonKt.renderText(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                }
                return Unit.INSTANCE;
        }
    }
}
