/*
 * Implements hc.k by calling onMatch each time the value passed to g is an e0.p_2, then returning
 * Unit without suspending.
 */
package app.setup;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

public final class InteractionCollector implements hc.k {
    public final int kind;
    public final Function0 onMatch;

    public InteractionCollector(Function0 function0, int kind) {
        this.kind = kind;
        this.onMatch = function0;
    }

    @Override
    public final Object g(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                // The value is first cast to e0.k, so another type throws ClassCastException; null
                // passes the cast and fails the instanceof test.
                if ((e0.k) obj instanceof e0.p_2) {
                    this.onMatch.invoke();
                }
                return Unit.INSTANCE;
            default:
                if ((e0.k) obj instanceof e0.p_2) {
                    this.onMatch.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
