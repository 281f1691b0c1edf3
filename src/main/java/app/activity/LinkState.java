/*
 * Joins MergeState's flow with the CompositionLocal state through hc.Y_2 and a LoaderContinuation,
 * then uses hc.i0_2.r in the given scope to turn the result into the exposed flow.
 */
package app.activity;

import app.data.models.UserPreferences;
import ec.J_2;

public final class LinkState implements FlowProvider {
    public final hc.d0_2 flow;

    public LinkState(MergeState mergeState, CompositionLocal compositionLocal, J_2 scope) {
        hc.Y_2 combined = new hc.Y_2(
                mergeState.flow,
                compositionLocal.getState(),
                new LoaderContinuation(3, null, 3)
        );
        // The starting value is phoneMotion, read once at construction from the current
        // UserPreferences; the cast throws if that state holds anything else.
        this.flow = hc.i0_2.r(
                combined,
                scope,
                hc.l0_2.a,
                ((UserPreferences) compositionLocal.getState().getValue()).phoneMotion
        );
    }

    @Override
    public hc.u0 getState() {
        return this.flow;
    }
}
