/*
 * Forwards each emitted value to the downstream collector of a wrapped listener and passes back
 * either the suspension marker or Unit. The same listener is used for every emission.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DelegatingCollector implements flows.ValueCollector {

    public final channels.CollectScope source;
    public final int kind;

    public DelegatingCollector(channels.CollectScope source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke(Object value, Continuation continuation) {
        // Both branches do the same work, so the kind value does not change behaviour here.
        switch(this.kind) {
            case 0: {
                Object result = ((channels.Listener)this.source).downstream.invoke(value, continuation);
                // Any non-suspending result is replaced by Unit, which keeps the downstream return
                // value from leaking to the caller.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }

            default: {
                Object result = ((channels.Listener)this.source).downstream.invoke(value, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
        }
    }

}
