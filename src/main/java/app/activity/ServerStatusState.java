package app.activity;

import ec.J_2;

/**
 * Joins refreshing state with composition state into one server status flow.
 */
public final class ServerStatusState implements FlowProvider {
    public final hc.d0_2 flow;

    public ServerStatusState(CompositionLocal compositionLocal,
                             RefreshingStore refreshingStore,
                             J_2 scope) {
        // Refreshing state comes first and composition state second. LoaderContinuation's last
        // argument is 1 here.
        hc.Y_2 combinedFlow = new hc.Y_2(
                refreshingStore.getState(),
                compositionLocal.getState(),
                new LoaderContinuation(3, null, 1)
        );

        this.flow = hc.i0_2.r(
                combinedFlow,
                scope,
                hc.l0_2.a,
                "https://app.example"
        );
    }

    @Override
    public hc.u0 getState() {
        return this.flow;
    }
}
