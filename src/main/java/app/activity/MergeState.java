package app.activity;

import ec.J_2;

/**
 * Joins action state with sort state. Null fills the last argument slot.
 */
public final class MergeState implements FlowProvider {
    public final hc.d0_2 flow;

    public MergeState(ActionSource actionSource, SortStore sortStore, J_2 scope) {
        // LoaderContinuation is shared with other state classes here; its last argument is 0 in
        // this one.
        hc.Y_2 combined = new hc.Y_2(
                actionSource.getState(),
                sortStore.getState(),
                new LoaderContinuation(3, null, 0)
        );
        this.flow = hc.i0_2.r(
                combined,
                scope,
                hc.l0_2.a,
                null
        );
    }

    @Override
    public hc.u0 getState() {
        return this.flow;
    }
}
