/*
 * Binds a fixed index to a no-argument callback. Built with a Function1, it passes the index on;
 * built with an IntHolder, it toggles a one-based selection stored in the holder, where 0 means
 * nothing is selected.
 */
package app.setup;

import recomposer.internal.IntHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexStepper implements Function0 {
    public final int kind;
    public final int index;
    public final Object target;

    public IndexStepper(int index, IntHolder target) {
        this.kind = 1;
        this.index = index;
        this.target = target;
    }

    public IndexStepper(int index, Function1 target) {
        this.kind = 0;
        this.target = target;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function1) this.target).invoke(Integer.valueOf(this.index));
                return Unit.INSTANCE;
            default:
                IntHolder holder = (IntHolder) this.target;
                int current = holder.getIntValue();
                // Stored values are index plus one, so 0 stays free for no selection. With index
                // 2, a holder at 0 becomes 3, and a second call finds 3 and writes 0.
                int next = this.index + 1;
                // selecting the already selected step resets to zero
                holder.setIntValue(current == next ? 0 : next);
                return Unit.INSTANCE;
        }
    }

}
