/*
 * Flow that collects an inner SwitchFlow through a SuspendTransform wrapped around the caller's
 * collector, with the wrapper's mode chosen by kind.
 */
package app.runtime;

import app.activity.SwitchFlow;
import app.flow.SuspendTransform;
import app.flows.Flow;
import app.flows.FlowCollector2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class TransactionWrapper implements Flow {
    public final SwitchFlow body;
    public final int kind;

    public TransactionWrapper(final SwitchFlow flow, final int n) {
        this.kind = n;
        this.body = flow;
    }

    @Override
    public Object collect(final FlowCollector2 flowCollector, final Continuation continuation) {
        // Kind 0 passes mode 1 to SuspendTransform, and any other kind passes mode 2; the branches
        // differ only there.
        switch (this.kind) {
            case 0: {
                final SuspendTransform collector = new SuspendTransform(flowCollector, 1);
                final Object result = this.body.collect(collector, continuation);
                // When the body finishes without suspending, collection is complete and Unit is
                // returned. The COROUTINE_SUSPENDED marker is passed up so the caller's coroutine
                // suspends and resumes later.
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            default: {
                final SuspendTransform collector2 = new SuspendTransform(flowCollector, 2);
                final Object result2 = this.body.collect(collector2, continuation);
                if (result2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result2;
            }
        }
    }
}
