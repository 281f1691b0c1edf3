/*
 * Composable text content with two shared instances. Kind 0 (titleLambda) and kind 1
 * (subtitleLambda) each show a different string resource in Text.Label, looked up through
 * StringResources with the current composer. Both branches run the same skip test, so the two
 * differ only in the resource id.
 */
package app.selrera;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.Text;
import app.ui5.StringResources;

import recomposer.internal.Composer;

public final class ButtonTextContent implements Function2 {
    public final int kind;
    public static final ButtonTextContent subtitleLambda = new ButtonTextContent(1);
    public static final ButtonTextContent titleLambda = new ButtonTextContent(0);

    public ButtonTextContent(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) o1;
                int dirty = ((Number) o2).intValue();
                // The label is skipped only when the low two bits of the changed mask equal 2 and
                // the composer reports skipping. For example, mask 6 gives 6 & 3 = 2 and may skip,
                // while mask 3 gives 3 and always renders.
                if ((dirty & 3) != 2 || !composer.getSkipping()) {
                    Text.Label(StringResources.stringResource(2131820913, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) o1;
                int dirty = ((Number) o2).intValue();
                if ((dirty & 3) != 2 || !composer.getSkipping()) {
                    Text.Label(StringResources.stringResource(2131821519, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
