/*
 * Wraps an upstream Flow so that collecting it collects the upstream through a SuspendTransform
 * placed around the downstream collector. classId only chooses which numbered transform variant is
 * used. The caller's continuation is passed straight through, so suspension and completion of the
 * upstream collect become those of this collect.
 */
package app.ui2;

import app.flow.SuspendTransform;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class IndexedCollector implements Flow {
    public final int classId;
    public final Flow upstream;

    public IndexedCollector(Flow upstream, int classId) {
        this.classId = classId;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation completion) {
        // Ids 0 through 6 map to variants 4, 5, 7, 8, 11, 13 and 16, and any other id, negative
        // included, maps to 17; for example, classId 3 wraps the collector with variant 8.
        switch (this.classId) {
            case 0:
                Object obj = this.upstream.collect(new SuspendTransform(collector, 4), completion);
                // COROUTINE_SUSPENDED must be returned unchanged so the caller suspends too; any
                // other result means the upstream finished, and collect then reports Unit.
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            case 1:
                Object obj2 = this.upstream.collect(new SuspendTransform(collector, 5), completion);
                return obj2 == CoroutineSingletons.COROUTINE_SUSPENDED ? obj2 : Unit.INSTANCE;
            case 2:
                Object obj3 = this.upstream.collect(new SuspendTransform(collector, 7), completion);
                return obj3 == CoroutineSingletons.COROUTINE_SUSPENDED ? obj3 : Unit.INSTANCE;
            case 3:
                Object obj4 = this.upstream.collect(new SuspendTransform(collector, 8), completion);
                return obj4 == CoroutineSingletons.COROUTINE_SUSPENDED ? obj4 : Unit.INSTANCE;
            case 4:
                Object obj5 = this.upstream.collect(new SuspendTransform(collector, 11), completion);
                return obj5 == CoroutineSingletons.COROUTINE_SUSPENDED ? obj5 : Unit.INSTANCE;
            case 5:
                Object obj6 = this.upstream.collect(new SuspendTransform(collector, 13), completion);
                return obj6 == CoroutineSingletons.COROUTINE_SUSPENDED ? obj6 : Unit.INSTANCE;
            case 6:
                Object obj7 = this.upstream.collect(new SuspendTransform(collector, 16), completion);
                return obj7 == CoroutineSingletons.COROUTINE_SUSPENDED ? obj7 : Unit.INSTANCE;
            default:
                Object obj8 = this.upstream.collect(new SuspendTransform(collector, 17), completion);
                return obj8 == CoroutineSingletons.COROUTINE_SUSPENDED ? obj8 : Unit.INSTANCE;
        }
    }
}
