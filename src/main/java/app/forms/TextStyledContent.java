/*
 * Makes one of six text composable calls with a stored string: FormComponents.showContent,
 * ItemCard.Title, ItemCard.Subtitle, TextDialogs.Title, TextDialogs.Message, or
 * TextSection.Content for variant 5 and any value outside 0 to 4. Each call receives the string,
 * the composer taken from invoke's first argument and a changed word recomputed from the stored
 * one.
 */
package app.forms;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui5.FormComponents;
import app.ui5.ItemCard;
import app.ui5.TextDialogs;
import ui.TextSection;

public final class TextStyledContent implements Function2 {
    // Selects which text composable is recomposed.
    public final int variant;
    public final String text;
    public final int $changed;

    public TextStyledContent(String text, int changed, int variant) {
        this.variant = variant;
        this.text = text;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object kind) {
        C0.q_2 composer = (C0.q_2) obj;
        ((Number) kind).intValue();
        String str = text;
        switch (variant) {
            case 0:
                {
                    // The local $changed shadows the field and holds the field with bit 0 set,
                    // after C0.e_2.O. For example, a stored 6 becomes 7 before it goes to that
                    // call.
                    int $changed = C0.e_2.O(this.$changed | 1);
                    FormComponents.showContent(str, composer, $changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int $changed = C0.e_2.O(this.$changed | 1);
                    ItemCard.Title(str, composer, $changed);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    int $changed = C0.e_2.O(this.$changed | 1);
                    ItemCard.Subtitle(str, composer, $changed);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    int $changed = C0.e_2.O(this.$changed | 1);
                    TextDialogs.Title(str, composer, $changed);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    int $changed = C0.e_2.O(this.$changed | 1);
                    TextDialogs.Message(str, composer, $changed);
                    return Unit.INSTANCE;
                }
            // Covers variant 5 and above as well as any negative variant.
            default:
                {
                    int $changed = C0.e_2.O(this.$changed | 1);
                    TextSection.Content(str, composer, $changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
