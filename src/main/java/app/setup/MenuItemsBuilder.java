/*
 * Builds a list of integer menu keys on each invoke and passes it, with the label, to onSelected
 * inside a ShowInfoEvent. Two fixed keys come first, then at most one key picked from the form
 * state, then an optional extra key. The list is filled through the ListBuilder from b_2.d() and
 * passed through b_2.c before it is sent.
 */
package app.setup;

import kotlin.Unit;
import kotlin.collections.builders.ListBuilder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import Mb.b_2;

public final class MenuItemsBuilder implements Function0 {
    public final ActivityFormState state;
    public final Function1 onSelected;
    public final String label;
    public final boolean showOptions;
    public final boolean showExtra;

    public MenuItemsBuilder(ActivityFormState state, String label, Function1 onSelected, boolean showOptions, boolean showExtra) {
        this.onSelected = onSelected;
        this.label = label;
        this.showOptions = showOptions;
        this.state = state;
        this.showExtra = showExtra;
    }

    @Override
    public final Object invoke() {
        // Menu entries offered depend on the form state and the flags
        ListBuilder builder = b_2.d();
        builder.add(Integer.valueOf(2131755038));
        builder.add(Integer.valueOf(2131755049));
        if (this.showOptions) {
            ActivityFormState state = this.state;
            // With showOptions true: unlocked, editable and unmodified adds 2131755045; unlocked,
            // editable and modified adds nothing; locked or not editable adds 2131755046.
            if (!state.locked && state.editable) {
                if (!state.modified) {
                    builder.add(Integer.valueOf(2131755045));
                }
            } else {
                builder.add(Integer.valueOf(2131755046));
            }
        }
        // With both flags true and a locked state, the keys run 2131755038, 2131755049,
        // 2131755046, 2131755039 in that order.
        if (this.showExtra) {
            builder.add(Integer.valueOf(2131755039));
        }
        ListBuilder items = b_2.c(builder);
        this.onSelected.invoke(new ShowInfoEvent(this.label, items));
        return Unit.a;
    }
}
