package app.activity;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Folds four sources into one Duration-valued state.
 */
public final class SyncState implements FlowProvider {
    public final StateFlow flow;

    public SyncState(CoroutineScope scope, ActionSource actionSource,
                     MergeState mergeState, SessionStore preferences) {
        // Built pairwise, innermost first: the current type's frequency in the preferences, then
        // the organisation's rule. (ExtendedDurationLambda, the activity's reduced tracking, reads
        // a field the activity model of this build does not have.)
        Flow combined = FlowKt.combine(
                FlowKt.combine(
                        mergeState.flow,
                        preferences.getUserPreferences(),
                        new DurationLookupLambda()
                ),
                preferences.getUserPreferences(),
                new DefaultDurationLambda()
        );
        // Null until the sources have given a frequency.
        this.flow = FlowKt.stateIn(combined, scope, SharingStarted.Companion.getEagerly(), null);
    }

    @Override
    public StateFlow getState() {
        return this.flow;
    }
}
