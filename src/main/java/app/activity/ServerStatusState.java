/*
 * Merges the RefreshingStore state with the CompositionLocal state through a LoaderContinuation
 * and keeps the most recent combined value as a StateFlow in the supplied scope, so readers always
 * get a current value without collecting the sources themselves.
 */
package app.activity;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class ServerStatusState implements FlowProvider {
    public final StateFlow flow;

    public ServerStatusState(CompositionLocal compositionLocal,
                             RefreshingStore refreshingStore,
                             CoroutineScope scope) {
        kotlinx.coroutines.flow.Flow combinedFlow = FlowKt.combine(
                refreshingStore.getState(),
                compositionLocal.getState(),
                new LoaderContinuation(3, null, 1)
        );

        // Sharing starts eagerly, so until the combined flow first emits, readers get the fixed
        // string given as the initial value rather than null.
        this.flow = FlowKt.stateIn(
                combinedFlow,
                scope,
                SharingStarted.Companion.getEagerly(),
                "https://app.example"
        );
    }

    @Override
    public StateFlow getState() {
        return this.flow;
    }
}
