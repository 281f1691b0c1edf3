/*
 * Three composable text lambdas share this class and differ by index. They are exposed as
 * previewTitle (0), previewBody (1) and previewFooter (2), each created once in the static block.
 * Each call takes a Composer and a changed-flags Number and skips to the group end when the low
 * two bits are 2 and the composer is skipping. Otherwise it renders a string resource through
 * Text.render, with the other arguments fixed to null, zero or false. Indices 0 and 1 each have
 * their own resource; any other index, including 2, shows the third.
 */
package app.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui5.StringResources;

import recomposer.internal.Composer;

import ui.text.Text;

public final class TextPreview implements Function2 {
    public static final TextPreview previewBody;
    public static final TextPreview previewFooter;
    public static final TextPreview previewTitle;
    public final int index;

    public TextPreview(int i) {
        this.index = i;
    }

    static {
        // ComposableLambdaStore wraps these fields, and its first read of them runs this block, so
        // they are set by then.
        TextPreview textPreview = new TextPreview(0);
        previewTitle = textPreview;
        TextPreview textPreview2 = new TextPreview(1);
        previewBody = textPreview2;
        TextPreview textPreview3 = new TextPreview(2);
        previewFooter = textPreview3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                Composer composer = (Composer) obj;
                // Example: flags 2 with a skipping composer emit nothing; flags 0 always render
                // the title text.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Text.render(StringResources.getString(2131820617, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    Text.render(StringResources.getString(2131821306, composer2), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    Text.render(StringResources.getString(2131820889, composer3), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 131070);
                }
                return Unit.INSTANCE;
        }
    }
}
