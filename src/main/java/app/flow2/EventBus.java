/*
 * Wraps a single event flow: emit forwards an event to it, and launchCollector starts a
 * CollectEventsLambda over this bus and a handler through N_2.p.
 */
package app.flow2;

import app.scope.EventScope;

import ec.N_2;

import hc.h0_2;
import hc.i0_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class EventBus {
    public final h0_2 events = i0_2.b(0, 0, null, 7);
    public final h0_2 eventFlow = events;

    public final Object emit(Object event, Continuation continuation) {
        Object result = events.g(event, continuation);
        // The suspension marker is passed back unchanged so the caller suspends; any other result
        // becomes Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public final void launchCollector(EventScope scope, SuspendableStep handler) {
        N_2.p(scope, null, null, new CollectEventsLambda(this, handler), 3);
    }
}
