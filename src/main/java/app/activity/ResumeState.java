/*
 * Wraps the CompositionLocal state and the ResumeSource state each in an IndexedCollector, merges
 * the two with a LoaderContinuation, and keeps the latest result as a StateFlow in the given
 * scope.
 */
package app.activity;

import app.ui2.IndexedCollector;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class ResumeState implements FlowProvider {
    public final StateFlow flow;

    public ResumeState(CoroutineScope scope, ResumeSource resumeSource,
                       CompositionLocal compositionLocal) {
        kotlinx.coroutines.flow.Flow combined = FlowKt.combine(
                new IndexedCollector(compositionLocal.getState(), 2),
                new IndexedCollector(resumeSource.getState(), 3),
                new LoaderContinuation(3, null, 2)
        );
        // Collection begins eagerly when this is built, so the value stays null only until the
        // combined flow first emits.
        this.flow = FlowKt.stateIn(combined, scope, SharingStarted.Companion.getEagerly(), null);
    }

    @Override
    public StateFlow getState() {
        return this.flow;
    }
}
