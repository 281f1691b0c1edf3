/*
 * Defers a call that renders a stored content lambda inside one of two wrappers:
 * ScreenContainer.Render for variant 0 and ItemCard.Card for any other value. invoke casts its
 * first argument to C0.q_2 and passes it on with the content and an adjusted changed word.
 */
package app.forms;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui5.ItemCard;
import ui.ScreenContainer;

public final class ContentWrapper implements Function2 {
    // Selects which composable wraps the content.
    public final int variant;
    public final K0.c_2 content;
    public final int $changed;

    public ContentWrapper(K0.c_2 content, int i, int variant) {
        this.variant = variant;
        this.content = content;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object changedValue) {
        C0.q_2 composer = (C0.q_2) obj;
        ((Number) changedValue).intValue();
        switch (variant) {
            case 0:
                {
                    // $changed | 1 sets the lowest bit and then goes through C0.e_2.O; both
                    // branches compute the word the same way.
                    int updatedChanged = C0.e_2.O($changed | 1);
                    ScreenContainer.Render(content, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
            // Every variant other than 0, negatives included, takes this branch.
            default:
                {
                    int updatedChanged = C0.e_2.O($changed | 1);
                    ItemCard.Card(content, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
        }
    }
}
