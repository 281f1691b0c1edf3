package app.activity;

import app.ui2.IndexedCollector;
import ec.J_2;

/**
 * Joins composition state with resume state. Null fills the last argument slot.
 */
public final class ResumeState implements FlowProvider {
    public final hc.d0_2 flow;

    public ResumeState(J_2 scope, ResumeSource resumeSource,
                       CompositionLocal compositionLocal) {
        // Each source is wrapped in IndexedCollector, with 2 and 3 as indexes.
        // LoaderContinuation's last argument is 2.
        hc.Y_2 combined = new hc.Y_2(
                new IndexedCollector(compositionLocal.getState(), 2),
                new IndexedCollector(resumeSource.getState(), 3),
                new LoaderContinuation(3, null, 2)
        );
        this.flow = hc.i0_2.r(combined, scope, hc.l0_2.a, null);
    }

    @Override
    public hc.u0 getState() {
        return this.flow;
    }
}
