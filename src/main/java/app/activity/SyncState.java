package app.activity;

import ec.J_2;
import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

/**
 * Folds four sources into one Duration-valued state.
 */
public final class SyncState implements FlowProvider {
    public final hc.d0_2 flow;

    public SyncState(J_2 scope, ActionSource actionSource,
                     MergeState mergeState, ResumeState resumeState,
                     CompositionLocal compositionLocal) {
        // Built pairwise, innermost first: merge with composition, then resume, then action. Each
        // step adds one more source.
        hc.Y_2 combined = new hc.Y_2(
                new hc.Y_2(
                        new hc.Y_2(
                                mergeState.flow,
                                compositionLocal.getState(),
                                new DefaultDurationLambda(3, null)
                        ),
                        resumeState.flow,
                        new ExtendedDurationLambda(3, null)
                ),
                actionSource.getState(),
                new DurationLookupLambda(3, null)
        );
        // Two minutes, boxed as a Duration for the last argument below.
        long timeout = DurationKt.toDuration(2, DurationUnit.MINUTES);
        this.flow = hc.i0_2.r(
                combined, scope, hc.l0_2.a,
                new Duration(timeout));
    }

    @Override
    public hc.u0 getState() {
        return this.flow;
    }
}
