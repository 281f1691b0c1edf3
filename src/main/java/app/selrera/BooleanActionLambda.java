/*
 * Boolean callback that forwards a fixed event to the owner's perform function: kind 0 sends
 * SingleClickEvent and any other kind sends SecondaryActionEvent. The Boolean argument is unboxed
 * and its value ignored.
 */
package app.selrera;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanActionLambda implements Function1 {
    public final int kind;
    public final ButtonState owner;

    public BooleanActionLambda(ButtonState state, int kind) {
        this.kind = kind;
        this.owner = state;
    }

    @Override
    public Object invoke(Object o) {
        int kind = this.kind;
        ((Boolean) o).booleanValue();
        switch (kind) {
            case 0:
                owner.perform.invoke(SingleClickEvent.INSTANCE);
                return Unit.INSTANCE;
            default:
                owner.perform.invoke(SecondaryActionEvent.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
