/*
 * Combines the ActionSource Activity2 state with SortStore's state through a LoaderContinuation
 * and holds the newest combined result as a StateFlow in the given scope.
 */
package app.activity;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class MergeState implements FlowProvider {
    public final StateFlow flow;

    public MergeState(ActionSource actionSource, SortStore sortStore, CoroutineScope scope) {
        kotlinx.coroutines.flow.Flow combined = FlowKt.combine(
                actionSource.getState(),
                sortStore.stateFlow(),
                new LoaderContinuation(3, null, 0)
        );
        // Eager sharing starts collecting as soon as this is built, not on first subscriber;
        // readers see null until the combined flow emits.
        this.flow = FlowKt.stateIn(
                combined,
                scope,
                SharingStarted.Companion.getEagerly(),
                null
        );
    }

    @Override
    public StateFlow getState() {
        return this.flow;
    }
}
