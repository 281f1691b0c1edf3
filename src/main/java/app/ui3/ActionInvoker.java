/*
 * A no-argument callback that sends an action to its ViewState's perform function. Index 0 sends
 * ActionEnable and any other index sends ActionDisable; it always returns Unit.
 */
package app.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionInvoker implements Function0 {
    // Selects which of the grouped callbacks runs.
    public final int index;
    public final ViewState owner;

    public ActionInvoker(ViewState viewState, int i) {
        this.index = i;
        this.owner = viewState;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                this.owner.perform.invoke(ActionEnable.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.owner.perform.invoke(ActionDisable.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
